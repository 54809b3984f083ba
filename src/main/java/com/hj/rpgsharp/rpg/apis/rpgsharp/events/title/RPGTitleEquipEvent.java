/*
 * Cancellable event fired when a player's title item changes, carrying both the old and the new
 * item so listeners can inspect the swap or veto it. Like the other events here, it keeps one
 * static handler list shared by all instances.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.title;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class RPGTitleEquipEvent extends RPGPlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    /**
     * Starts false, so an event no listener touches goes ahead.
     */
    private boolean cancelled;
    private final RPGItem from;
    private final RPGItem to;

    public RPGTitleEquipEvent(RPGPlayer rpgPlayer, RPGItem from, RPGItem to) {
        super(rpgPlayer);
        this.rpgPlayer = rpgPlayer;
        this.from = from;
        this.to = to;
    }

    public RPGItem getFrom() {
        return from;
    }

    public RPGItem getTo() {
        return to;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
