/*
 * Handles clicks in the public party list window. Every click in that view is cancelled so items
 * cannot be moved. Clicks on the page-control slots go to the GUI's paging methods, and a left
 * click on an entry slot is a join request. A join finds the leader from the entry's display name
 * and checks that the party still exists, has room and allows the player's level. It then fires a
 * cancellable PartyJoinEvent and records the new member in both the Party and the
 * PlayerPartyLoader map.
 */
package com.hj.rpgsharp.rpg.plugins.party.listener;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.PartyMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.party.PartyJoinEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.party.gui.PublicPartyGui;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;
import com.hj.rpgsharp.rpg.plugins.party.objects.PlayerPartyLoader;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PartyJoinMenuListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!event.getView().getTitle().equals(PublicPartyGui.title)) return;
        if (event.getClickedInventory() == null) return;
        // The click is cancelled before the top-inventory check, so clicks in the player's own
        // inventory while this window is open are blocked too.
        event.setCancelled(true);
        if (event.getClickedInventory() != event.getView().getTopInventory()) return;
        ItemStack item = event.getCurrentItem();
        if (item == null || item.getType() == Material.AIR) return;
        Player player = (Player) event.getWhoClicked();
        int slot = event.getSlot();
        Inventory inventory = event.getInventory();
        // Slots at or past entriesPerPage hold controls. A right or other non-left click on an
        // entry slot also ends here and does nothing unless its slot equals a control slot.
        if (slot >= PublicPartyGui.entriesPerPage || !event.isLeftClick()) {
            if (slot == PublicPartyGui.nextPageSlot)
                PublicPartyGui.nextPage(inventory);
            else if (slot == PublicPartyGui.prevPageSlot)
                PublicPartyGui.previousPage(inventory);
            else if (slot == PublicPartyGui.pageSlot)
                PublicPartyGui.fillEntries(inventory);
            return;
        }
        if (!ItemUtil.hasDisplayName(item)) return;
        if (PlayerPartyLoader.isJoin(player)) return; // 이미 파티에 가입되어있으면 진행 불가

        // The leader name is the display name with the " 님의 파티" suffix removed, so this string
        // must match the label the GUI puts on each entry.
        String leaderUuid = PlayerUtil.getUUID(item.getItemMeta().getDisplayName().replace(" 님의 파티", ""));
        Party party = PlayerPartyLoader.getParty(leaderUuid);
         // 해당 유저의 파티
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player); // 일반 유저
        RPGPlayer leaderRpgPlayer = RPGPlayerLoader.getRPGPlayer(leaderUuid); // 우두머리

        // The party may have been disbanded or filled since the page was drawn, so the player gets
        // an error and the entries are redrawn instead of joining.
        if (party == null || party.isFull()) { // 만약 파티가 비어 있거나 가득 찼다면 새로고침
            PartyMessage.ERROR_LIST_JOIN.sendMessage(player);
            PublicPartyGui.fillEntries(inventory);
            return;
        }

        if (party.getLevelLimit() > rpgPlayer.getLevel()) {
            PartyMessage.LIMIT_LEVEL.sendMessage(player);
            return;
        }

        // 파티 가입 이벤트 호출
        PartyJoinEvent joinEvent = new PartyJoinEvent(party, rpgPlayer, leaderRpgPlayer);
        // Nothing has been changed yet, so a listener cancelling the event leaves the party and
        // the map untouched.
        Bukkit.getPluginManager().callEvent(joinEvent);
        if (joinEvent.isCancelled()) return;

        player.closeInventory();
        // The broadcast goes out before addMember, so only existing members get the join notice
        // and the joining player gets the JOIN message instead.
        party.broadcast(PartyMessage.JOIN_BROADCAST, player);
        party.addMember(PlayerUtil.getUUID(player));
        // Both the party's member list and the player-to-party map must be updated, or isJoin and
        // getMembers would disagree.
        PlayerPartyLoader.setParty(PlayerUtil.getUUID(player), party);
        PartyMessage.JOIN.sendMessage(player, PlayerUtil.getPlayer(leaderUuid)); // 파티에 가입되었습니다.
    }

}
