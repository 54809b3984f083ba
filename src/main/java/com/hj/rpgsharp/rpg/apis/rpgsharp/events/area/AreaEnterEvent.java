/*
 * Bukkit event reporting one player, a PlayerArea and an Area, all stored unchanged at
 * construction with no null checks. It cannot be cancelled, and it has its own static HandlerList,
 * so listeners registered for it do not receive AreaExitEvent or AreaChangeEvent even though the
 * fields match.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.area;

import com.hj.rpgsharp.rpg.plugins.area.objects.Area;
import com.hj.rpgsharp.rpg.plugins.area.objects.PlayerArea;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AreaEnterEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    private final Player player;
    private final PlayerArea playerArea;
    private final Area area;

    public AreaEnterEvent(Player player, PlayerArea playerArea, Area area) {
        this.player = player;
        this.playerArea = playerArea;
        this.area = area;
    }

    public Player getPlayer() {
        return player;
    }

    public PlayerArea getPlayerArea() {
        return playerArea;
    }

    public Area getArea() {
        return area;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
