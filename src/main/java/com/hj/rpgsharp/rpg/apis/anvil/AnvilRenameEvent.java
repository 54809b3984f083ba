/*
 * A cancellable Bukkit player event that carries the anvil inventory and the rename text taken
 * from it. Whoever fires it reads isCancelled afterwards to decide whether the triggering action
 * goes ahead.
 */
package com.hj.rpgsharp.rpg.apis.anvil;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.Inventory;

public class AnvilRenameEvent extends PlayerEvent implements Cancellable {
   private static final HandlerList handlers = new HandlerList();
   private boolean cancel;
   private final Inventory inventory;
   private final String message;

   public AnvilRenameEvent(Player player, Inventory inventory, String message) {
      super(player);
      this.inventory = inventory;
      this.message = message;
      // Events start uncancelled, so a listener has to call setCancelled(true) to block the
      // action.
      this.cancel = false;
   }

   public Inventory getInventory() {
      return this.inventory;
   }

   public String getMessage() {
      return this.message;
   }

   public final HandlerList getHandlers() {
      return handlers;
   }

   /**
    * Bukkit finds this static accessor when registering listeners; it must return the same static
    * list as getHandlers, or dispatch breaks.
    */
   public static HandlerList getHandlerList() {
      return handlers;
   }

   public final boolean isCancelled() {
      return this.cancel;
   }

   public final void setCancelled(boolean flag) {
      this.cancel = flag;
   }
}
