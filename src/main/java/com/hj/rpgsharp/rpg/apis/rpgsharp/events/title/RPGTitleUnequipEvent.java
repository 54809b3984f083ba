/*
 * Cancellable event for an RPGPlayer taking off a title held as an RPGItem; it has the same shape
 * as the obtain event but a separate handler list, so each reaches only its own listeners.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.title;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerRPGItemEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class RPGTitleUnequipEvent extends RPGPlayerRPGItemEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    /**
     * Stays false unless a listener cancels; the firing code has to check it.
     */
    private boolean cancelled;

    public RPGTitleUnequipEvent(RPGPlayer rpgPlayer, RPGItem rpgItem) {
        super(rpgPlayer, rpgItem);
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
