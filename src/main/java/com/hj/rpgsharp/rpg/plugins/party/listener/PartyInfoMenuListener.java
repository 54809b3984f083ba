/*
 * Handles clicks in the party member window, matched by MemberGui.title. Every click there is
 * cancelled, a player with no party has the window closed, and clicks on the page slots call
 * MemberGui's next or previous page.
 */
package com.hj.rpgsharp.rpg.plugins.party.listener;

import com.hj.rpgsharp.rpg.plugins.party.gui.MemberGui;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;
import com.hj.rpgsharp.rpg.plugins.party.objects.PlayerPartyLoader;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class PartyInfoMenuListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!event.getView().getTitle().equals(MemberGui.title)) return;
        // A null clicked inventory means the click landed outside the window, which is ignored
        // without cancelling.
        if (event.getClickedInventory() == null) return;
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        Party party = PlayerPartyLoader.getParty(player); // 해당 유저의 파티
        if (party == null) {
            player.closeInventory();
            return;
        }

        // Raw slots number the top inventory first, so the page slots match only inside the window
        // and not in the player's inventory below.
        int slot = event.getRawSlot();
        if (slot == MemberGui.nextPageSlot)
            MemberGui.nextPage(event.getInventory(), party);
        else if (slot == MemberGui.prevPageSlot)
            MemberGui.previousPage(event.getInventory(), party);
        player.updateInventory(); // 인벤토리 새로고침
    }

}
