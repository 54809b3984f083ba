/*
 * When a send-mail GUI closes without having been sent, hands every item in its slots 0 to 44 back
 * to the closing player.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.listeners;

import com.hj.rpgsharp.rpg.plugins.mailbox.gui.SendMailGui;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class MailCloseListener implements Listener {
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        InventoryHolder holder = event.getInventory().getHolder();
        if(!(holder instanceof SendMailGui)) return;
        SendMailGui sendMailGui = (SendMailGui)holder;
        // Once the GUI is marked sent, its items are left where they are and not returned.
        if(sendMailGui.isSent()) return;

        Player player = (Player)event.getPlayer();
        for(int i = 0; i <= 44; i++) {
            ItemStack item = event.getInventory().getItem(i);
            if(item == null || item.getType() == Material.AIR) continue;
            // addItem returns the stacks that did not fit; each is dropped at the player's
            // location so none are lost.
            for(ItemStack leftover : player.getInventory().addItem(item).values()) {
                player.getWorld().dropItemNaturally(player.getLocation(), leftover);
            }
        }
    }
}
