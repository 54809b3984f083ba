/*
 * Immutable Bukkit event recording the values of one damage calculation. Every field is final and
 * set once in the constructor, and only getters are exposed. It mirrors the fields of
 * RPGDamageEvent but takes the critical and evasion outcomes as arguments instead of deciding
 * them, so the values it reports are exactly those the caller supplies. It is not cancellable, so
 * listeners can only observe the result.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGDamageCause;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RPGLatestDamageEvent extends Event {
    /**
     * One handler list per event class, returned by both getHandlers and getHandlerList as Bukkit
     * expects.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Entity attacker;
    private final Entity victim;
    private final RPGDamageCause cause;
    private final String spellName;
    private final double damage;
    private final double damagePercentage;
    private final double defense;
    private final double criticalPercentage;
    private final double criticalDamage;
    private final double evasionPercentage;
    private final double bloodSucking;
    /**
     * Supplied by the caller rather than derived from criticalPercentage, so it can disagree with
     * that chance.
     */
    private final boolean critical;
    private final boolean evasion;

    /**
     * The argument order matches RPGDamageEvent's constructor, with the two outcome flags added at
     * the end. Swapping two adjacent doubles still compiles, so callers must keep the order
     * aligned.
     */
    public RPGLatestDamageEvent(Entity attacker,
                                Entity victim,
                                RPGDamageCause cause,
                                String spellName,
                                double damage,
                                double damagePercentage,
                                double defense,
                                double criticalPercentage,
                                double criticalDamage,
                                double evasionPercentage,
                                double bloodSucking,
                                boolean critical,
                                boolean evasion) {
        this.attacker = attacker;
        this.victim = victim;
        this.cause = cause;
        this.spellName = spellName;
        this.damage = damage;
        this.damagePercentage = damagePercentage;
        this.defense = defense;
        this.criticalPercentage = criticalPercentage;
        this.criticalDamage = criticalDamage;
        this.evasionPercentage = evasionPercentage;
        this.bloodSucking = bloodSucking;
        this.critical = critical;
        this.evasion = evasion;
    }

    public Entity getAttacker() {
        return attacker;
    }

    public Entity getVictim() {
        return victim;
    }

    public RPGDamageCause getCause() {
        return cause;
    }

    public String getSpellName() {
        return spellName;
    }

    public double getDamage() {
        return damage;
    }

    public double getDamagePercentage() {
        return damagePercentage;
    }

    public double getDefense() {
        return defense;
    }

    public double getCriticalPercentage() {
        return criticalPercentage;
    }

    public double getCriticalDamage() {
        return criticalDamage;
    }

    public double getEvasionPercentage() {
        return evasionPercentage;
    }

    public double getBloodSucking() {
        return bloodSucking;
    }

    public boolean isCritical() {
        return critical;
    }

    public boolean isEvasion() {
        return evasion;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
