// Stand-in for MythicMobs (io.lumine.mythic): fired when a MythicMobs skill deals damage.
package io.lumine.mythic.bukkit.events;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.skills.SkillCaster;
import io.lumine.mythic.api.skills.damage.DamageMetadata;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MythicDamageEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private final SkillCaster caster;
    private final AbstractEntity target;
    private final double damage;
    private final DamageMetadata damageMetadata;
    private boolean cancelled;

    public MythicDamageEvent(SkillCaster caster, AbstractEntity target, double damage, DamageMetadata damageMetadata) {
        this.caster = caster;
        this.target = target;
        this.damage = damage;
        this.damageMetadata = damageMetadata;
    }

    public SkillCaster getCaster() {
        return caster;
    }

    public AbstractEntity getTarget() {
        return target;
    }

    public double getDamage() {
        return damage;
    }

    public DamageMetadata getDamageMetadata() {
        return damageMetadata;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
