/*
 * Cancellable Bukkit event for a guild moving from one level to another, holding the guild and the
 * from and to levels. It extends Event directly, so unlike GuildEvent subclasses it carries no
 * player.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild;

import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GuildLevelUpEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private boolean cancelled;
    private final Guild guild;

    private int from;
    private int to;

    /**
     * This constructor leaves from and to at the int default of 0, so getFrom and getTo both
     * return 0 for events built this way.
     */
    @Deprecated
    public GuildLevelUpEvent(Guild guild) {
        this.guild = guild;
    }

    public GuildLevelUpEvent(Guild guild, int from, int to) {
        this.guild = guild;
        this.from = from;
        this.to = to;
    }

    public Guild getGuild() {
        return guild;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
