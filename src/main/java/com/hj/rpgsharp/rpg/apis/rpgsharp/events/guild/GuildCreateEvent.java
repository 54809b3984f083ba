/*
 * Cancellable event for an RPGPlayer creating a Guild; the player and guild are held by
 * GuildEvent, and this class adds only a cancel flag and a handler list separate from other guild
 * events.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class GuildCreateEvent extends GuildEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    /**
     * Defaults to false, so creation goes ahead unless a listener cancels and the caller honours
     * it.
     */
    private boolean cancelled;

    public GuildCreateEvent(RPGPlayer rpgPlayer, Guild guild) {
        super(rpgPlayer, guild);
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
