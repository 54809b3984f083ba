/*
 * Makes the RPG item search menu a read-only browser. Every click in a view with the menu's title
 * is cancelled. Clicks in the item grid give the clicked item to the player by data code, and the
 * navigation slots change or reload the page. Empty slots are ignored.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem.listeners;

import com.hj.rpgsharp.rpg.plugins.rpgitem.gui.RPGItemSearchMenu;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RPGItemMenuListener implements Listener {

    @EventHandler
    public void onMenuClick(InventoryClickEvent event){
        // Matching by view title makes any inventory with the same title count as this menu.
        if(!event.getView().getTitle().equals(RPGItemSearchMenu.title)) return;
        // The click is cancelled before anything else, so items cannot be moved out of the menu
        // even through the grid or navigation slots.
        event.setCancelled(true);

        if(event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR){
            return;
        }

        ItemStack itemInInventory = event.getCurrentItem();
        Player player = (Player) event.getWhoClicked();
        int slot = event.getRawSlot();
        Inventory inv = event.getInventory();

        // Raw slots 0 to 35 form the item grid. Only the clicked stack's data code is used, so the
        // player gets a fresh item from RPGItemLoader and not the menu's display stack.
        if(slot < 36){
            RPGItemLoader.giveItem(player, RPGItemLoader.getDataCode(itemInInventory));
        }else if(slot == RPGItemSearchMenu.nextSlot){
            RPGItemSearchMenu.nextPage(inv);
        }else if(slot == RPGItemSearchMenu.prevSlot){
            RPGItemSearchMenu.previousPage(inv);
        }else if(slot == RPGItemSearchMenu.pageSlot){
            // Reloads the current page using the keyword stored in the menu inventory.
            RPGItemSearchMenu.fillPage(inv, RPGItemSearchMenu.getKeyword(inv));
        }
    }
}
