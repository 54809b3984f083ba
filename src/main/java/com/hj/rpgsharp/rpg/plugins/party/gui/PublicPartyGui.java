/*
 * Shows the public party list as a paged six-row chest: entries take slots 0 to 35, slots 36 to 44
 * hold filler, and the bottom row carries previous, page and next items at 45, 49 and 53. As in
 * the member view, the page number is stored as the lore of the page-slot item, and fillEntries
 * redraws the entry slots for that page from PartyLoader's public list.
 */
package com.hj.rpgsharp.rpg.plugins.party.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;
import com.hj.rpgsharp.rpg.plugins.party.objects.PartyLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PublicPartyGui {
    public static String title;
    public static final Material entryMaterial = Material.PAPER;

    /**
     * 각 슬롯들
     */
    public static final int nextPageSlot = 53;
    public static final int prevPageSlot = 45;
    public static final int pageSlot = 49;
    /**
     * Equals the number of slots before the filler row, so party index i on page p goes to slot i
     * minus 36 times (p - 1).
     */
    public static final int entriesPerPage = 36;
    private static final int rowCount = 6;

    public static List<String> entryLore;
    public static ItemStack nextPageItem;
    public static ItemStack prevPageItem;
    public static ItemStack pageItem;
    public static ItemStack fillerItem;

    private static Inventory buildInventory() {
        Inventory inventory = Bukkit.createInventory(null, rowCount*9, title);
        ItemUtil.setLore(pageItem, Collections.singletonList("§f1"));
        // Filler runs from slot 36 to nextPageSlot - 9, which is 44, the last slot of the fifth
        // row.
        int startSlot = entriesPerPage;
        int endSlot = nextPageSlot - 9;
        inventory.setItem(nextPageSlot, nextPageItem);
        inventory.setItem(prevPageSlot, prevPageItem);
        inventory.setItem(pageSlot, pageItem);
        for (int i = startSlot; i <= endSlot; i++) {
            inventory.setItem(i, fillerItem);
        }
        return inventory;
    }

    /**
     * Page 2 covers parties 36 to 71, so party 40 lands in slot 4. Each slot is cleared first, and
     * slots past the end of the list stay empty.
     */
    public static void fillEntries(Inventory inventory) {
        List<Party> parties = PartyLoader.getPublicPartyList();
        int partyCount = parties.size();
        final int pageNum = getPage(inventory) - 1;
        for (int i = entriesPerPage * pageNum; i < entriesPerPage*(pageNum + 1); i++) {
            inventory.setItem(i-entriesPerPage*pageNum, ItemUtil.createItemStack(Material.AIR));
            if (partyCount > i) {
                Party party = parties.get(i);
                ItemStack stack = new ItemStack(entryMaterial);
                List<String> lore = new ArrayList<>(entryLore);
                // Works on a copy of entryLore so the shared template keeps its placeholders; the
                // description goes in at <파티 설명> with the value 20, then member count and level
                // limit replace theirs on the stack.
                ItemUtil.cutLore(lore, party.getDescription(), "<파티 설명>", 20);
                ItemUtil.setItemMeta(stack, PlayerUtil.getName(party.getLeader())+" 님의 파티", lore);
                ItemUtil.replaceLore(stack, "<인원 수>", party.getMembers().size()+"");
                ItemUtil.replaceLore(stack, "<레벨 제한>", party.getLevelLimit()+"");
                inventory.setItem(i-entriesPerPage*pageNum, stack);
            }
        }
    }
    public static int getPage(Inventory inventory) {
        return Integer.parseInt(ChatColor.stripColor(inventory.getItem(pageSlot).getItemMeta().getLore().get(0)));
    }

    private static void setPage(Inventory inventory, int page) {
        ItemStack pageItem = inventory.getItem(pageSlot);
        ItemMeta meta = pageItem.getItemMeta();
        List<String> lore = meta.getLore();
        lore.set(0, "§f" + page);
        meta.setLore(lore);
        pageItem.setItemMeta(meta);
    }

    public static void nextPage(Inventory inventory) {
        setPage(inventory, getPage(inventory)+1);
        fillEntries(inventory);
    }

    /**
     * Stops at page 1; nextPage has no upper bound, so paging past the list shows an empty page.
     */
    public static void previousPage(Inventory inventory) {
        int page = getPage(inventory) - 1;
        if (page == 0) return;
        setPage(inventory, page);
        fillEntries(inventory);
    }

    public static void open(Player player) {
        Inventory inventory = buildInventory();
        player.openInventory(inventory);
        fillEntries(inventory);
    }


}
