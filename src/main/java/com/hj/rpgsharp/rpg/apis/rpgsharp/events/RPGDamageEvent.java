/*
 * Mutable, cancellable Bukkit event holding every input of one damage calculation between an
 * attacker and a victim: base damage, a damage percentage, defense, critical chance and damage,
 * evasion chance and blood sucking. Listeners change these through the set and add methods, and
 * the getters return whatever the last change left. The critical and evasion outcomes are decided
 * once, in the constructor, by NumberUtil.isPercentage on the chances passed in. Later changes to
 * the chances do not recompute them, so a listener that wants a different outcome must call
 * setCritical or setEvasion.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGDamageCause;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RPGDamageEvent extends Event implements Cancellable {

    /**
     * One static list is shared by all instances, because Bukkit looks up handlers per event class
     * through getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Entity attacker;
    private final Entity victim;
    private final RPGDamageCause cause;
    private final String spellName;
    private double damage;
    private double damagePercentage;
    private double defense;
    private double criticalPercentage;
    private double criticalDamage;
    private double evasionPercentage;
    private double bloodSucking;
    private boolean critical;
    private boolean evasion;

    public RPGDamageEvent(Entity attacker, Entity victim, RPGDamageCause cause, String spellName, double damage, double damagePercentage, double defense, double criticalPercentage, double criticalDamage, double evasionPercentage, double bloodSucking) {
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
        // The flag is evaluated here from the constructor arguments only. setCriticalPercentage
        // and addCriticalPercentage change the stored chance but leave this flag as it was.
        this.critical = NumberUtil.isPercentage(this.criticalPercentage);
        this.evasion = NumberUtil.isPercentage(this.evasionPercentage);
    }

    public String getSpellName() {
        return spellName;
    }

    public RPGDamageCause getCause() {
        return cause;
    }

    public void setDamagePercentage(double i) {
        this.damagePercentage = i;
    }

    /**
     * Adds to the current value rather than replacing it, so several listeners can each stack a
     * bonus. For example, 10 and then 5 added to 0 gives 15, and a negative argument lowers the
     * value.
     */
    public void addDamagePercentage(double i) {
        this.damagePercentage+=i;
    }

    public double getDamagePercentage() {
        return damagePercentage;
    }

    public void setDamage(double i) {
        this.damage = i;
    }

    public void addDamage(double i) {
        this.damage += i;
    }

    public double getDamage() {
        return damage;
    }

    public void setDefense(double defense) {
        this.defense = defense;
    }

    public void addDefense(double i) {
        this.defense += i;
    }

    public void addCriticalPercentage(double i) {
        this.criticalPercentage += i;
    }

    public void addCriticalDamage(double i) {
        this.criticalDamage += i;
    }

    public void addEvasionPercentage(double i) {
        this.evasionPercentage += i;
    }

    public void addBloodSucking(double i) {
        this.bloodSucking += i;
    }

    /**
     * Replaces the chance without recomputing isCritical; call setCritical to change the outcome
     * itself.
     */
    public void setCriticalPercentage(double criticalPercentage) {
        this.criticalPercentage = criticalPercentage;
    }

    public void setCriticalDamage(double criticalDamage) {
        this.criticalDamage = criticalDamage;
    }

    public void setEvasionPercentage(double evasionPercentage) {
        this.evasionPercentage = evasionPercentage;
    }

    public void setBloodSucking(double bloodSucking) {
        this.bloodSucking = bloodSucking;
    }

    public Entity getAttacker() {
        return attacker;
    }

    public Entity getVictim() {
        return victim;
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

    /**
     * Overrides the outcome decided in the constructor, no matter what the stored critical chance
     * is.
     */
    public void setCritical(boolean critical) {
        this.critical = critical;
    }

    public boolean isEvasion() {
        return evasion;
    }

    public void setEvasion(boolean evasion) {
        this.evasion = evasion;
    }

    /**
     * Starts false; only setCancelled changes it.
     */
    private boolean cancelled;

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean b) {
        this.cancelled = b;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
