/*
 * A cancellable Bukkit player event that carries an RPGUser alongside the Player.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGUser;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class RPGJoinSelectEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private boolean cancelled;
    private final RPGUser rpgUser;

    /**
     * The Player is passed to PlayerEvent and read back through getPlayer. The RPGUser is kept
     * exactly as given.
     */
    public RPGJoinSelectEvent(Player player, RPGUser rpgUser) {
        super(player);
        this.rpgUser = rpgUser;
    }

    public RPGUser getRPGUser() {
        return rpgUser;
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
     * Bukkit looks up this static method when registering listeners. It returns the same
     * HandlerList that getHandlers does.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
