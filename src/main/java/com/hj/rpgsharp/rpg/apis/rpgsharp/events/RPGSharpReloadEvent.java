/*
 * Signal with no payload that the plugin has reloaded; it has no cancel flag, so listeners can
 * only react to it.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RPGSharpReloadEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    public RPGSharpReloadEvent() {
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit looks up this static method by reflection when registering listeners for this event
     * type.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
