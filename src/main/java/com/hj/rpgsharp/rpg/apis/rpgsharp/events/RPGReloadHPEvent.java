/*
 * Bukkit event through which listeners may adjust a player's maximum health and health-scale
 * settings. It starts from the maximum health passed in, a scale of 20 and scaling turned on. The
 * add, sub and set methods change the maximum, and nothing clamps it, so it can reach zero or go
 * below.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.HandlerList;

public class RPGReloadHPEvent extends RPGPlayerEvent {

    private static final HandlerList handlers = new HandlerList();

    private double maxHealth;
    private double healthScale;
    private boolean healthScaled;

    public RPGReloadHPEvent(RPGPlayer rpgPlayer, double maxHealth) {
        super(rpgPlayer);
        this.maxHealth = maxHealth;
        this.healthScale = 20;
        this.healthScaled = true;
    }

    public boolean isHealthScaled() {
        return healthScaled;
    }

    public void setHealthScaled(boolean healthScaled) {
        this.healthScaled = healthScaled;
    }

    public void setHealthScale(double health) {
        this.healthScale = health;
    }

    public void addMaxHealth(double i) {
        this.maxHealth+=i;
    }

    /**
     * Subtracts with no lower bound; for example, 20 minus 25 leaves -5.
     */
    public void subMaxHealth(double i) {
        this.maxHealth -= i;
    }

    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    public double getHealthScale() {
        return healthScale;
    }

    public double getMaxHealth() {
        return maxHealth;
    }


    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
