/*
 * Event announcing that an RPGPlayer's level changed between two values; it implements no
 * Cancellable, so listeners can react to the change but cannot stop it.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.HandlerList;

public class RPGLevelUpEvent extends RPGPlayerLevelEvent {
    private static final HandlerList handlers = new HandlerList();

    public RPGLevelUpEvent(RPGPlayer rpgPlayer, int from, int to) {
        super(rpgPlayer);
        // Fills the from and to fields inherited from RPGPlayerLevelEvent.
        this.from = from;
        this.to = to;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
