/*
 * Bukkit event carrying a player and two Area values, one as origin and one as destination, fixed
 * at construction. It cannot be cancelled, so listeners can only observe it; the static
 * getHandlerList and the instance getHandlers return the same single list.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.area;

import com.hj.rpgsharp.rpg.plugins.area.objects.Area;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AreaChangeEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    private final Player player;
    private final Area from;
    private final Area to;

    public AreaChangeEvent(Player player, Area from, Area to) {
        this.player = player;
        this.from = from;
        this.to = to;
    }

    public Player getPlayer() {
        return player;
    }

    public Area getFrom() {
        return from;
    }

    public Area getTo() {
        return to;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
