/*
 * Bukkit event raised when a player casts a skill bound to a key. Listeners can cancel the cast or
 * replace the cooldown it carries. Every instance shares one static handler list, because Bukkit
 * needs one list per event class. That list is reachable through both the instance getter and the
 * static getHandlerList lookup.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.skill;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.skill.SkillKey;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.skill.objects.RPGSkill;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class SkillCastEvent extends RPGPlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private final RPGSkill skill;
    private final SkillKey skillKey;
    /**
     * Not final, so listeners can overwrite it through setCooldown; its unit is whatever the
     * caller passed in.
     */
    private double cooldown;
    private boolean cancelled;


    public SkillCastEvent(RPGPlayer rpgPlayer, RPGSkill skill, SkillKey skillKey, double cooldown) {
        super(rpgPlayer);
        this.skill = skill;
        this.skillKey = skillKey;
        this.cooldown = cooldown;
    }

    public void setCooldown(double cooldown) {
        this.cooldown = cooldown;
    }

    public double getCooldown() {
        return cooldown;
    }

    public RPGSkill getSkill() {
        return skill;
    }

    public SkillKey getSkillKey() {
        return skillKey;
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
