// Stand-in for MagicSpells (com.nisovin.magicspells): fired when a spell damages a target.
package com.nisovin.magicspells.events;

import com.nisovin.magicspells.Spell;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class SpellApplyDamageEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    private final Spell spell;
    private final LivingEntity caster;
    private final LivingEntity target;
    private final double damage;
    private final DamageCause cause;
    private final String spellDamageType;

    public SpellApplyDamageEvent(Spell spell, LivingEntity caster, LivingEntity target, double damage, DamageCause cause, String spellDamageType) {
        this.spell = spell;
        this.caster = caster;
        this.target = target;
        this.damage = damage;
        this.cause = cause;
        this.spellDamageType = spellDamageType;
    }

    public Spell getSpell() {
        return spell;
    }

    public LivingEntity getCaster() {
        return caster;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public double getDamage() {
        return damage;
    }

    public DamageCause getCause() {
        return cause;
    }

    public String getSpellDamageType() {
        return spellDamageType;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
