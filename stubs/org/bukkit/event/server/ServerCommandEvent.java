// Stand-in for the Bukkit API (org.bukkit.event.server): minimal working version for the RPGSharp host.
package org.bukkit.event.server;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ServerCommandEvent extends Event implements Cancellable {
    private String command;
    private final CommandSender sender;

    public ServerCommandEvent(CommandSender sender, String command) { this.command = command; this.sender = sender; }

    public String getCommand() { return command; }
    public void setCommand(String message) { this.command = message; }
    public CommandSender getSender() { return sender; }

    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }

    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
