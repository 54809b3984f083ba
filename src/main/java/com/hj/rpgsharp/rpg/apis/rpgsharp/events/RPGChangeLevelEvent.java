/*
 * Cancellable Bukkit event carrying a player's old and new level, which the constructor writes
 * into the from and to fields inherited from the level-event base. Listeners read the direction
 * and size of the change and can mark the event cancelled.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class RPGChangeLevelEvent extends RPGPlayerLevelEvent implements Cancellable {
    private static final HandlerList handlers= new HandlerList();

    public RPGChangeLevelEvent(RPGPlayer rpgPlayer, int from, int to) {
        super(rpgPlayer);
        this.from = from;
        this.to = to;
    }

    public boolean isUp() {
        return to > from;
    }

    public boolean isDown() {
        return to < from;
    }

    public boolean isEqual() {
        return to == from;
    }

    /**
     * This is a signed difference. Going from 5 to 3 gives -2, so a negative gap always goes with
     * isDown being true.
     */
    public int getLevelGap() {
        return to - from;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private boolean cancelled;
    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
