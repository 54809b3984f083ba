/*
 * Cancels item pickups by any player whose open view has a send-mail GUI as its top inventory, so
 * ground items can't enter the player's inventory while a mail is being composed.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.listeners;

import com.hj.rpgsharp.rpg.plugins.mailbox.gui.SendMailGui;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.InventoryView;

public class MailPickupListener implements Listener {
    @EventHandler
    public void onItemPickup(EntityPickupItemEvent event) {
        if(!(event.getEntity() instanceof Player)) return;
        InventoryView inventory = ((Player)event.getEntity()).getOpenInventory();
        // A null view counts as no GUI being open.
        if(inventory == null) return;
        if(inventory.getTopInventory().getHolder() instanceof SendMailGui) event.setCancelled(true);
    }
}
