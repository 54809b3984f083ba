/*
 * On inventory clicks, when the cursor item and the clicked item carry the same RPG data code but
 * are not stack-similar, both are rebuilt by RPGItemAPI.update. Two copies of one RPG item whose
 * metadata has drifted apart can then merge. It runs at HIGHEST priority and skips cancelled
 * clicks.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGItemAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class RPGItemMergeListener implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onInventoryClick(InventoryClickEvent event){
        // Clicks already cancelled by earlier listeners, such as the search menu's, are left
        // untouched.
        if(event.isCancelled()) return;
        RPGItemAPI rpgItemAPI = RPGSharpAPI.getRPGItemAPI();
        ItemStack itemInCursor = event.getCursor();
        ItemStack currentItem = event.getCurrentItem();

        if(itemInCursor == null || currentItem == null) return;
        if(itemInCursor.getType() == Material.AIR || currentItem.getType() == Material.AIR) return;

        String cursorCode = rpgItemAPI.getDataCode(itemInCursor);
        String currentCode = rpgItemAPI.getDataCode(currentItem);
        // Both stacks must be RPG items. Plain items, or a mix of plain and RPG items, fall
        // through to normal click handling.
        if(!rpgItemAPI.hasDataCode(itemInCursor) || !rpgItemAPI.hasDataCode(currentItem)) return;
        // same RPG item with differing stacks: refresh both so they can stack
        if(!itemInCursor.isSimilar(currentItem) && cursorCode.equals(currentCode)){
            event.getView().setCursor(rpgItemAPI.update(itemInCursor));
            event.setCurrentItem(rpgItemAPI.update(currentItem));
        }
    }
}
