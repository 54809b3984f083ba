/*
 * Cancellable Bukkit event describing a stop command. It keeps the plugin and the command sender
 * passed in, and at construction it captures the online Bukkit players and the online RPG players
 * from RPGPlayerLoader. Listeners read these values and may mark the event cancelled.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;

import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public class RPGSharpStopCommandEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private final Collection<? extends Player> players;
    private final List<RPGPlayer> rpgPlayers;
    /**
     * Starts false; only setCancelled changes it.
     */
    private boolean cancelled;

    private final JavaPlugin javaPlugin;
    private final CommandSender commandSender;

    public RPGSharpStopCommandEvent(JavaPlugin javaPlugin, CommandSender commandSender) {
        this.javaPlugin = javaPlugin;
        this.commandSender = commandSender;
        // Both collections are read when the event is built, so they reflect the players online at
        // that moment, as returned by those two calls.
        this.players = Bukkit.getOnlinePlayers();
        this.rpgPlayers = RPGPlayerLoader.getOnlineRPGPlayers();
    }

    public CommandSender getSender() {
        return commandSender;
    }

    public List<RPGPlayer> getRPGPlayers() {
        return rpgPlayers;
    }

    public Collection<? extends Player> getPlayers() {
        return players;
    }

    public JavaPlugin getJavaPlugin() {
        return javaPlugin;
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
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean b) {
        this.cancelled = b;
    }
}
