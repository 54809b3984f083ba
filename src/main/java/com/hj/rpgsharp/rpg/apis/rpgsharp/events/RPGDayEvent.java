/*
 * Bukkit event that carries a list of RPG players, stored as given and returned unchanged by
 * getOnlineRPGPlayers. It has no other state and cannot be cancelled.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RPGDayEvent extends Event {

    private static final HandlerList handlers= new HandlerList();

    private final List<RPGPlayer> onlineRPGPlayers;
    public RPGDayEvent(List<RPGPlayer> rpgPlayers) {
        this.onlineRPGPlayers = rpgPlayers;
    }

    public List<RPGPlayer> getOnlineRPGPlayers() {
        return onlineRPGPlayers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
