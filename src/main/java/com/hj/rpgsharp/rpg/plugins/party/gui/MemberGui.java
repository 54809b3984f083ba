/*
 * Builds a paged chest view of a party's members from settings filled in by PartyInfoGuiConfig.
 * The current page number lives only in the lore of the item at currentPageSlot; getPage and
 * setPage read and rewrite it. fillMembers redraws the member slots for whatever page that item
 * shows. open builds the layout, shows it, then fills page one; nextPage and previousPage change
 * the number and refill.
 */
package com.hj.rpgsharp.rpg.plugins.party.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.area.objects.PlayerAreaLoader;
import com.hj.rpgsharp.rpg.plugins.character.objects.JobLoader;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;
import com.hj.rpgsharp.rpg.plugins.party.objects.PlayerPartyLoader;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MemberGui {
    /**
     * GUI 제목
     */
    public static String title;

    /**
     * GUI의 행 수
     */
    public static int rows;
    /**
     * 파티원 정보 아이템의 로어들
     */
    public static List<String> memberLore;
    /**
     * 파티원이 표시되는 슬롯
     */
    public static List<Integer> memberSlots;

    /**
     * 각 슬롯을 나누어주는 구분선들
     */
    public static List<Integer> separatorSlots;
    /**
     * 구분선 역할을 하는 아이템
     */
    public static ItemStack separatorItem;

    /**
     * 현재 페이지를 표시해주는 아이템
     */
    public static int currentPageSlot;
    public static ItemStack currentPageItem;
    /**
     * 다음 페이지
     */
    public static int nextPageSlot;
    public static ItemStack nextPageItem;
    /**
     * 이전 페이지
     */
    public static int prevPageSlot;
    public static ItemStack prevPageItem;

    /**
     * Lays out the fixed parts: separators, both arrows, and the page item with its lore set to 1,
     * so a fresh view starts on page one.
     */
    private static Inventory buildInventory() {
        Inventory inventory = Bukkit.createInventory(null, rows*9, title);
        separatorSlots.forEach(i->inventory.setItem(i, separatorItem));
        inventory.setItem(nextPageSlot, nextPageItem);
        inventory.setItem(prevPageSlot, prevPageItem);
        ItemUtil.setLore(currentPageItem, Arrays.asList("§f1"));
        inventory.setItem(currentPageSlot, currentPageItem);
        return inventory;
    }

    public static void open(Player player) {
        Inventory inventory = buildInventory();
        player.openInventory(inventory);
        fillMembers(inventory, PlayerPartyLoader.getParty(player));
        player.updateInventory();
    }

    /**
     * Maps page p (from 1) onto member indexes: with 5 member slots, page 2 covers indexes 5 to 9,
     * drawn into memberSlots entries 0 to 4 in order. Each slot is cleared first so a page with
     * fewer members leaves no stale icons.
     */
    public static void fillMembers(Inventory inventory, Party party) {
        final List<String> memberIds = party.getMemberNames();
        final int memberCount = memberIds.size();
        final int pageNum = getPage(inventory) - 1;
        final int slotCount = memberSlots.size();
        for (int slot = slotCount*pageNum; slot < slotCount*(pageNum + 1); slot++) {
            int slotToDraw = memberSlots.get(slot - slotCount*pageNum);
            if (!memberSlots.contains(slotToDraw)) break;
            inventory.setItem(slotToDraw, ItemUtil.createItemStack(Material.AIR));
            if (memberCount > slot) {
                // Each member name is looked up as an RPG player; its job icon gets the nickname
                // and lore, then the level, job, guild and area placeholders are replaced.
                RPGPlayer member = RPGPlayerLoader.getRPGPlayer((Object) memberIds.get(slot));
                String jobString = member.getJob(false);
                ItemStack item = JobLoader.getJobIcon(jobString);
                ItemUtil.setDisplayName(item, "§f"+member.getNickname());
                ItemUtil.setLore(item, memberLore);
                ItemUtil.replaceLore(item, "<level>", member.getLevel()+"");
                ItemUtil.replaceLore(item, "<job>", JobLoader.getJob(jobString, true));
                ItemUtil.replaceLore(item, "<guild>", member.getGuildName());
                ItemUtil.replaceLore(item, "<area>", PlayerAreaLoader.getPlayerAreaName(member));
                inventory.setItem(slotToDraw, item);
            }
        }
    }

    /**
     * No upper bound: paging past the last member just shows empty slots.
     */
    public static void nextPage(Inventory inventory, Party party) {
        setPage(inventory, getPage(inventory)+1);
        fillMembers(inventory, party);
    }

    public static void previousPage(Inventory inventory, Party party) {
        // Page 1 is the floor; asking for the previous page there does nothing.
        if (getPage(inventory) - 1 == 0) return;
        setPage(inventory, getPage(inventory)-1);
        fillMembers(inventory, party);
    }

    /**
     * Parses the first lore line of the page item after stripping colour, so "§f3" gives 3.
     */
    private static int getPage(Inventory inventory) {
        return Integer.parseInt((ChatColor.stripColor(inventory.getItem(currentPageSlot).getItemMeta().getLore().get(0))));
    }

    private static void setPage(Inventory inventory, int page) {
        ItemStack pageItem = inventory.getItem(currentPageSlot);
        ItemMeta meta = pageItem.getItemMeta();
        List<String> lore = meta.getLore();
        lore.set(0, "§f" + page);
        meta.setLore(lore);
        pageItem.setItemMeta(meta);
    }
}
