// Stand-in for the Bukkit API (org.bukkit.event.player): minimal working version for the RPGSharp host.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Cancellable;
import org.bukkit.entity.Item;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
    private final Item drop;

    public PlayerDropItemEvent(Player player, Item drop) { super(player); this.drop = drop; }

    public Item getItemDrop() { return drop; }

    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }

    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
