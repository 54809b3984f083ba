/*
 * Cancellable event carrying a character nickname and a Bukkit Location to be saved; it holds the
 * nickname as a plain string, so listeners get no RPGPlayer from it.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import org.bukkit.Location;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RPGLocationSaveEvent extends Event implements Cancellable {
    /**
     * Each event class keeps its own static HandlerList, shared by all its instances; Bukkit
     * reaches it through getHandlerList when listeners register.
     */
    private static final HandlerList handlers = new HandlerList();

    /**
     * Starts false; a veto only takes effect if the code firing the event reads isCancelled after
     * dispatch.
     */
    private boolean cancelled;
    private final String nickname;
    private final Location location;

    public RPGLocationSaveEvent(String nickname, Location location) {
        this.nickname = nickname;
        this.location = location;
    }

    public String getNickname() {
        return nickname;
    }

    public Location getLocation() {
        return location;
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

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
