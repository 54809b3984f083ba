// Stand-in for the Bukkit API (org.bukkit.event.player): minimal working version for the RPGSharp host.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Cancellable;

public class PlayerToggleSprintEvent extends PlayerEvent implements Cancellable {
    private final boolean isSprinting;

    public PlayerToggleSprintEvent(Player player, boolean isSprinting) { super(player); this.isSprinting = isSprinting; }

    public boolean isSprinting() { return isSprinting; }

    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }

    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
