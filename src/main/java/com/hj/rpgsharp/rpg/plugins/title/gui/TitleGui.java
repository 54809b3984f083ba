/*
 * Builds and pages the title selection menu from static layout fields that TitleGuiConfig fills.
 * The current page number is stored in the inventory itself, as the first lore line of the
 * page-counter item, so openGui, the page buttons and refreshItems all read and write it there
 * instead of keeping per-player state. refreshItems maps the player's owned titles onto the
 * configured title slots for that page.
 */
package com.hj.rpgsharp.rpg.plugins.title.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.objects.RPGTitle;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;

import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TitleGui {
    public static String title;
    public static int rows;

    public static ItemStack filler;

    public static List<Integer> titleSlots;
    public static int currentPageSlot;
    public static int nextSlot;
    public static int prevSlot;
    public static int unequipSlot;

    public static ItemStack currentPageItem;
    public static ItemStack nextPageItem;
    public static ItemStack prevPageItem;
    public static ItemStack unequipItem;


    private static Inventory create() {
        Inventory inv = Bukkit.createInventory(null, rows * 9, title);

        // Page numbering starts at 1; getPage strips the color code from this lore line and parses
        // the number.
        ItemUtil.setLore(currentPageItem, Collections.singletonList("§f"+1));
        inv.setItem(nextSlot, nextPageItem);
        inv.setItem(prevSlot, prevPageItem);
        inv.setItem(currentPageSlot, currentPageItem);
        inv.setItem(unequipSlot, unequipItem);

        return inv;
    }

    public static void openGui(Player p) {
        Inventory inv = create();
        p.openInventory(inv);
        refreshItems(p, inv);
    }

    public static void refreshItems(Player p, Inventory inv) {
        RPGTitle titles = RPGPlayerLoader.getRPGPlayer(p).getRPGTitle();
        List<RPGItem> items = titles.toRPGItems();
        ItemStack air = new ItemStack(Material.AIR);
        int size = items.size();

        // Zero-based page index: with 7 title slots and page 2 shown, i runs from 7 to 13 and
        // fills slots 0 to 6 with titles 7 to 13 while they exist.
        int page = getPage(inv) - 1;
        int slotPerPage = titleSlots.size();

        // 초기화
        for (int i = slotPerPage * page; i < slotPerPage * (page + 1); i++) {
            int slot = titleSlots.get(i - slotPerPage * page);
            // Each slot is cleared first so titles from the previous page do not linger; with 10
            // titles, page 2 shows titles 7 to 9 and leaves four slots empty.
            inv.setItem(
                    slot,
                    air
            );
            if (size > i) {
                inv.setItem(
                        slot,
                        items.get(i).getFakeItem().getItemStack()
                );
            }
        }
    }

    public static int getPage(Inventory inv) {
        ItemStack currentPageItem = inv.getItem(currentPageSlot);
        String currentPageStr = ChatColor.stripColor(
                currentPageItem.getItemMeta().getLore().get(0)
        );
        // Throws if the counter item has no lore or its first line is not a number.
        return Integer.parseInt(currentPageStr);
    }

    private static void setPage(Inventory inv, int page) {
        ItemStack currentPageItem = inv.getItem(currentPageSlot);
        ItemMeta meta = currentPageItem.getItemMeta();
        List<String> lore = meta.getLore();
        lore.set(0, "§f"+page);
        meta.setLore(lore);
        currentPageItem.setItemMeta(meta);
    }

    /**
     * No upper bound is checked, so paging past the last title shows empty slots.
     */
    public static void nextPage(Player p, Inventory inv) {
        int page = getPage(inv);
        setPage(inv, page + 1);
        refreshItems(p, inv);
    }

    public static void prevPage(Player p, Inventory inv) {
        int page = getPage(inv) - 1;
        // Stops at page 1 so the counter never reaches 0.
        if (page == 0) {
            return;
        }
        setPage(inv, page);
        refreshItems(p, inv);
    }
}
