/*
 * A cancellable Bukkit event for an RPGPlayer's nickname changing from one string to another. It
 * also has a static flag, cancelledBukkitShutdown, that is kept apart from each event's own cancel
 * state.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class RPGChangeNicknameEvent extends RPGPlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    /**
     * Because the flag is static, it holds one value for the whole class, not one per event. It
     * starts false, and a set made through any path is what every later isCancelledBukkitShutdown
     * call reports.
     */
    private static boolean cancelledBukkitShutdown;

    /**
     * The per-event cancel state starts false. It is not affected by the static flag.
     */
    private boolean cancelled;
    private final String from;
    private final String to;

    public RPGChangeNicknameEvent(RPGPlayer rpgPlayer, String from, String to) {
        super(rpgPlayer);
        this.from = from;
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public static boolean isCancelledBukkitShutdown() {
        return cancelledBukkitShutdown;
    }

    public static void setCancelledBukkitShutdown(boolean cancelled) {
        cancelledBukkitShutdown = cancelled;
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
     * HandlerList as getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
