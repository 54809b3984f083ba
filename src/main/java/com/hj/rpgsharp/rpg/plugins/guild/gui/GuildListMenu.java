/*
 * Lists guilds 36 per page in a 54-slot chest, sorted from highest level, optionally narrowed by a
 * filter string. The current page lives only in the lore of the page counter item in slot 49, as a
 * colour code followed by the number; getPageNumber parses it and setPageNumber rewrites it.
 * nextPage and previousPage change that number and call loadGuilds, which clears slots 0 to 35 and
 * draws the guilds for that page. Slots 36 to 44 form a divider row, and 45 to 53 hold the
 * navigation controls.
 */
package com.hj.rpgsharp.rpg.plugins.guild.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuildListMenu implements InventoryHolder {

    // 입력
    private final String guildFilter;

    // static variables
    public static String title;
    public static final Material pageIcon = Material.PAPER;
    public static int pageInfoSlot;
    public static ItemStack pageInfoItem;
    public static ItemStack nextItem;
    public static ItemStack prevItem;
    public static ItemStack pageCounterItem;
    public static ItemStack fillerItem;
    public static ItemStack rowFillerItem;
    public static List<String> loreTemplate;

    // 상수 변수
    public static final int nextSlot = 53;
    public final int prevSlot = 45;
    public final int pageCounterSlot = 49;

    // 변수
    public final int listStartSlot = 36;   // 구분선 줄 시작 slot
    private final int size = 54;
    private final Inventory inventory;

    public GuildListMenu(String guildFilter) {
        this.guildFilter = guildFilter;
        inventory = createInventory();
        loadGuilds();
    }


    public static void open(Player p) {
        openFiltered(p, null);
    }

    public static void openFiltered(Player p, String guildFilter) {
        p.openInventory(new GuildListMenu(guildFilter).getInventory());
    }

    @Nonnull
    @Override
    public Inventory getInventory() {
        return this.inventory;
    }

    private Inventory createInventory() {
        // 인벤토리 생성
        Inventory inv = Bukkit.createInventory(this, this.size, title);

        // 페이지 레이블은 1로 시작
        ItemUtil.setLore(pageCounterItem, Collections.singletonList("§f" + 1));

        // 크기에 맞게 길드 레이아웃 채우기
        for (int i = 0 ; i < this.size ; i++) {
            inv.setItem(i, fillerItem);
        }
        inv.setItem(nextSlot, nextItem);
        inv.setItem(prevSlot, prevItem);
        inv.setItem(pageCounterSlot, pageCounterItem);
        // Placed after the fixed controls, so if pageInfoSlot shares a slot with one of them, the
        // info item wins.
        inv.setItem(pageInfoSlot, pageInfoItem);

        // 구분선 줄 채우기
        for (int i = listStartSlot, slots = 44 ; i <= slots ; i++) {
            inv.setItem(i, rowFillerItem);
        }

        return inv;
    }

    public void loadGuilds() {
        List<Guild> guilds;
        if (guildFilter != null) {
            guilds = GuildLoader.getGuilds(guildFilter);
        } else {
            guilds = GuildLoader.getGuilds(true);
        }
        // Highest level first, so page 1 shows the top guilds.
        guilds.sort(Comparator.comparing(Guild::getLevel).reversed());

        int guildCount = guilds.size();
        // Converts the 1-based label into a 0-based page index for the slot arithmetic below.
        int pageNum = getPageNumber(this.inventory) - 1;     // 0부터 시작
        int maxSize = 36;

        // 길드 하나씩 리스트에 추가
        for (int i = maxSize * pageNum ; i < maxSize * (pageNum + 1) ; i++) {
            // Clears the slot first, so slots past the end of the list or for skipped guilds show
            // nothing left over from the previous page.
            this.inventory.setItem(i - maxSize * pageNum, ItemUtil.createItemStack(Material.AIR));
            if (guildCount > i) {
                Guild g = guilds.get(i);

                // 길드 조건 검사
                if (g.getMembers().size() >= maxSize) {
                    continue;
                }

                ItemStack item = new ItemStack(pageIcon);
                // Copies the template so cutLore edits a fresh list rather than the shared one.
                List<String> lore = new ArrayList<>(loreTemplate);
                ItemUtil.cutLore(lore, g.getDescription(), "<길드 설명>", 20);

                // 아이템 속성 부여
                ItemUtil.setLore(item, lore);
                ItemUtil.setDisplayName(item, "§f" + g.getName());
                ItemUtil.replaceLore(item, "<레벨>", g.getLevel() + "");
                ItemUtil.replaceLore(item, "<인원 수>", g.getMembers().size() + "");
                ItemUtil.replaceLore(item, "<최대 인원 수>", g.getMaxMemberSize() + "");
                ItemUtil.replaceLore(item, "<레벨 제한>", g.getLimitLevel() + "");
                ItemUtil.replaceLore(item, "<가입 방식>", g.getJoinType().getName());
                this.inventory.setItem(i - maxSize * pageNum, item);
            }
        }
    }

    public int getPageNumber(Inventory inv) {
        // Strips colour from the first lore line and parses the rest as an integer, e.g. §f3 gives
        // 3.
        return Integer.parseInt(ChatColor.stripColor(inv.getItem(pageCounterSlot).getItemMeta().getLore().get(0)));
    }

    private void setPageNumber(Inventory inv, int pageNum) {
        ItemStack item = inv.getItem(pageCounterSlot);
        ItemMeta itemMeta = item.getItemMeta();
        List<String> lore = itemMeta.getLore();
        lore.set(0, "§f" + pageNum);
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
    }

    /**
     * There is no upper limit; going past the last page leaves slots 0 to 35 empty.
     */
    public void nextPage() {
        setPageNumber(this.inventory, getPageNumber(this.inventory) + 1);
        loadGuilds();
    }

    public void previousPage() {
        int prevNum = getPageNumber(this.inventory) - 1;
        // Page 1 is the floor; going back from it returns without redrawing.
        if (prevNum == 0) {
            return;
        }
        setPageNumber(this.inventory, prevNum);
        loadGuilds();
    }
}
