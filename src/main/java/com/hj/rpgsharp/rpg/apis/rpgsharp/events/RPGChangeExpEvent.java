/*
 * A cancellable Bukkit event for an RPGPlayer's experience moving from oldExp to newExp. Both
 * values are fixed at construction, so a listener can veto the change but cannot alter it.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class RPGChangeExpEvent extends RPGPlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private boolean cancelled;
    private final double oldExp;
    private final double newExp;

    public RPGChangeExpEvent(RPGPlayer rpgPlayer, double oldExp, double newExp) {
        super(rpgPlayer);
        this.oldExp = oldExp;
        this.newExp = newExp;
    }

    public double getOldExp() {
        return oldExp;
    }

    public double getNewExp() {
        return newExp;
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

    /**
     * Bukkit looks up this static method to register listeners. It and getHandlers return the same
     * per-class HandlerList.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
