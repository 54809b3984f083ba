/*
 * Reacts to inventory events by matching the view title. Closing a view titled like the account or
 * character button saves that chest, and a click inside the selection menu opens one of the two
 * chests. Account chests are looked up by UUID string, and character chests by the player's
 * current RPG nickname.
 */
package com.hj.rpgsharp.rpg.plugins.chest.listeners;

import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.chest.gui.SelectGui;
import com.hj.rpgsharp.rpg.plugins.chest.objects.ChestLoader;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class ChestInventoryListener implements Listener {
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        String title = e.getView().getTitle();
        String uuid = e.getPlayer().getUniqueId().toString();
        if (title.equals(SelectGui.accountTitle)) {  // 계정 창고 닫힘
            ChestLoader.accountChest.get(uuid).saveInventory();
        } else if (title.equals(SelectGui.characterTitle)) { // 캐릭터 창고 닫힘
            String player = RPGPlayerLoader.getRPGPlayer(uuid).getNickname();
            ChestLoader.characterChest.get(player).saveInventory();
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        String title = e.getView().getTitle();
        String uuid = ((Player) e.getWhoClicked()).getUniqueId().toString();
        if (!title.equals(SelectGui.title)) return;
        // Every click in the menu is cancelled so the button items cannot be taken or moved.
        e.setCancelled(true);
        int slot = e.getSlot();
        // The character slot is tested first, so if both buttons are configured to the same slot,
        // the character chest opens.
        if (slot == SelectGui.characterSlot) {
            String player = RPGPlayerLoader.getRPGPlayer(uuid).getNickname();
            ChestLoader.characterChest.get(player).view();
        } else if (slot == SelectGui.accountSlot) {
            ChestLoader.accountChest.get(uuid).view();
        }
    }
}
