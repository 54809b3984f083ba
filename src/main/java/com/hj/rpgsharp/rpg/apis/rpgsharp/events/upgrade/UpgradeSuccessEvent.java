/*
 * Cancellable event for the success outcome of an Upgrade by an RPGPlayer; player and upgrade sit
 * in the UpgradeEvents base, and this class adds only a cancel flag and a handler list of its own.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.upgrade;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.Upgrade;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class UpgradeSuccessEvent extends UpgradeEvents implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    /**
     * Defaults to false until a listener cancels it.
     */
    private boolean cancelled;

    public UpgradeSuccessEvent(RPGPlayer rpgPlayer, Upgrade upgrade) {
        super(rpgPlayer, upgrade);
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
