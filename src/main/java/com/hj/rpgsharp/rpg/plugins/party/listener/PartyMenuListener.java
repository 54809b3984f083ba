/*
 * Handles clicks in the party settings window. Every click in that view is cancelled. A click on
 * one of three top-inventory slots raises the clicker's party level limit, lowers it, or toggles
 * whether the party is public, through PartyMenuGui methods that take both the inventory and the
 * party.
 */
package com.hj.rpgsharp.rpg.plugins.party.listener;

import com.hj.rpgsharp.rpg.plugins.party.gui.PartyMenuGui;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;
import com.hj.rpgsharp.rpg.plugins.party.objects.PlayerPartyLoader;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class PartyMenuListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!event.getView().getTitle().equals(PartyMenuGui.TITLE)) return;
        if (event.getClickedInventory() == null) return;
        event.setCancelled(true);
        if (event.getClickedInventory() != event.getView().getTopInventory()) return;
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) return;
        Player player = (Player) event.getWhoClicked();
        // If the clicker is no longer in a party while the window is open, the window is closed
        // instead of editing anything.
        Party party = PlayerPartyLoader.getParty(player); // 해당 유저의 파티
        if (party == null) {
            player.closeInventory();
            return;
        }

        Inventory inventory = event.getInventory();
        int slot = event.getSlot();
        if (slot == PartyMenuGui.LEVEL_UP_SLOT)
            PartyMenuGui.increaseLevelLimit(inventory, party);
        else if (slot == PartyMenuGui.LEVEL_DOWN_SLOT)
            PartyMenuGui.decreaseLevelLimit(inventory, party);
        else if (slot == PartyMenuGui.PUBLIC_SLOT)
            PartyMenuGui.togglePublic(inventory, party);
        // Resends the inventory to the client so the cancelled click does not leave an item shown
        // out of place.
        player.updateInventory(); // 인벤토리 새로고침
    }

}
