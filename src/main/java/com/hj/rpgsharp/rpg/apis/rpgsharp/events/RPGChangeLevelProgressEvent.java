/*
 * A cancellable Bukkit event that carries only the RPGPlayer. Its cancel state starts false until
 * a listener sets it.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class RPGChangeLevelProgressEvent extends RPGPlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private boolean cancelled;

    public RPGChangeLevelProgressEvent(RPGPlayer rpgPlayer) {
        super(rpgPlayer);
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
     * Bukkit needs this static method to register listeners for the class. It shares its
     * HandlerList with getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
