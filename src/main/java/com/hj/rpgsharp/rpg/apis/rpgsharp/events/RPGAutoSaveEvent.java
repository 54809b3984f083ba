/*
 * A Bukkit event that carries the list of RPGPlayers for an auto-save. It cannot be cancelled.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RPGAutoSaveEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    private final List<RPGPlayer> players;

    /**
     * Stores the given list itself, not a copy, so getPlayers hands listeners the caller's own
     * list.
     */
    public RPGAutoSaveEvent(List<RPGPlayer> players) {
        this.players = players;
    }

    public List<RPGPlayer> getPlayers() {
        return players;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
