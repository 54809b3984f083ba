/*
 * A cancellable Bukkit event for an RPGPlayer's job changing from oldJob to newJob. Both names are
 * fixed when the event is built, so listeners can only allow or cancel the change.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class RPGChangeJobEvent extends RPGPlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private boolean cancelled;
    private final String oldJob;
    private final String newJob;

    public RPGChangeJobEvent(RPGPlayer rpgPlayer, String oldJob, String newJob) {
        super(rpgPlayer);
        this.oldJob = oldJob;
        this.newJob = newJob;
    }

    public String getOldJob() {
        return oldJob;
    }

    public String getNewJob() {
        return newJob;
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
     * Bukkit calls this static method when registering listeners. It returns the same HandlerList
     * as getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
