/*
 * Cancellable event for raising one Stat of an RPGPlayer from one value to another; it stores the
 * Stat and both values itself, because its parent RPGPlayerEvent holds only the player.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.stat;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.stat.objects.Stat;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class RPGStatUpEvent extends RPGPlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    /**
     * Defaults to false; the stat change is blocked only if the caller checks isCancelled.
     */
    private boolean cancelled;
    private final Stat stat;
    /**
     * The value before the change, for example 3 when a stat goes from 3 to 4; the pair is stored
     * exactly as given, with no check that to exceeds from.
     */
    private final int from;
    private final int to;

    public RPGStatUpEvent(RPGPlayer rpgPlayer, Stat stat, int from, int to) {
        super(rpgPlayer);
        this.stat = stat;
        this.from = from;
        this.to = to;
    }

    public Stat getStat() {
        return stat;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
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
