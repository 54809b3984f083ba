package com.hj.rpgsharp.rpg.plugins.rpgitem.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.rpgitem.RPGItemSearchEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RPGItemSearchMenu {

    public static String title = "커스텀 아이템 목록";
    public static final int nextSlot = 53, prevSlot = 45, pageSlot = 49;
    /**
     * firstSlot is both the first divider slot and the page size, so each page shows 36 results in
     * slots 0 to 35.
     */
    public static final int firstSlot = 36;
    private static final int rowCount = 6;

    private static Inventory createMenu(String dataCode){
        Inventory inv = Bukkit.createInventory(null, rowCount * 9, title);

        //슬롯 허용되지 않는 부분으로 설정
        int indexStart = 36;
        int indexEnd = 44;

        ItemStack next = ItemUtil.createItemStack("GREEN_STAINED_GLASS_PANE", "§f다음 페이지");
        ItemStack prev = ItemUtil.createItemStack("RED_STAINED_GLASS_PANE", "§f이전 페이지");
        ItemStack page = ItemUtil.createItemStack("OAK_SIGN", "§f현재 페이지",
                Arrays.asList(
                        "§f1", //페이지 설정
                        "§f검색 항목 : " + dataCode //검색 항목 설정
                )
        );

        inv.setItem(nextSlot, next);
        inv.setItem(prevSlot, prev);
        inv.setItem(pageSlot, page);

        // Slots 36 to 44 get blank-named panes as a divider row between the results and the
        // controls.
        for(int i = indexStart; i <= indexEnd; i++){
            inv.setItem(i, ItemUtil.createItemStack("WHITE_STAINED_GLASS_PANE", " "));
        }

        return inv;
    }

    /**
     * 메뉴에 다른 페이지 등록하는 메서드
     * */
    public static void fillPage(Inventory inv, String dataCode){
        List<String> searchedItems = searchItems(dataCode);
        int size = searchedItems.size();

        int page = getPage(inv);
        page--;

        // For page 2 (zero-based 1) with 40 results, i runs from 36 to 71 into slots 0 to 35:
        // results 36 to 39 fill slots 0 to 3 and the other slots stay empty.
        for(int i = firstSlot * page; i < firstSlot * (page + 1); i++){
            // Each slot is cleared first, so items from the previous page disappear when fewer
            // results remain.
            inv.setItem(i - firstSlot * page, ItemUtil.createItemStack(Material.AIR));

            if(size < i + 1)continue;
            // The stack is cloned so the added click hint is not added to the item held by
            // RPGItemLoader.
            ItemStack fakeItem = RPGItemLoader.getRPGItem(searchedItems.get(i)).getFakeItem().getItemStack().clone();
            ItemUtil.addLore(fakeItem, Arrays.asList("", "§f좌 클릭 시 아이템을 가져옵니다.", ""));
            inv.setItem(i - firstSlot * page, fakeItem);
        }
    }

    /**
     * 현재 페이지 반환
     * */
    public static int getPage(Inventory inv){
        ItemStack pageItem = inv.getItem(pageSlot);
        // stripColor removes the §f prefix, which leaves only the digits to parse.
        return Integer.parseInt(ChatColor.stripColor(pageItem.getItemMeta().getLore().get(0)));
    }

    /**
     * 현재 페이지 설정
     * */
    private static void setPage(Inventory inv, int page){
        ItemStack pageItem = inv.getItem(pageSlot);
        ItemMeta meta = pageItem.getItemMeta();
        List<String> lore = meta.getLore();

        // The meta is written back with setItemMeta because changes to the meta object alone do
        // not reach the item.
        lore.set(0, "§f" + page);
        meta.setLore(lore);
        pageItem.setItemMeta(meta);
    }

    /**
     * 현재 검색 항목 받기
     * */
    public static String getKeyword(Inventory inv){
        ItemStack pageItem = inv.getItem(pageSlot);
        // Removing the same prefix that createMenu writes recovers the keyword, so the two strings
        // must stay identical.
        return pageItem.getItemMeta().getLore().get(1).replace("§f검색 항목 : ", "");
    }

    /**
     * 다음 페이지 설정
     * */
    public static void nextPage(Inventory inv){
        int page = getPage(inv);
        setPage(inv, page + 1);

        fillPage(inv, getKeyword(inv));
    }

    /**
     * 이전 페이지 설정
     * */
    public static void previousPage(Inventory inv){
        int page = getPage(inv) - 1;
        // Going back from page 1 would give 0, so the call stops there and the page never drops
        // below 1.
        if (page == 0)return;

        setPage(inv, page);
        fillPage(inv, getKeyword(inv));
    }

    /**
     * 메뉴 열기 {@link RPGItemSearchEvent}를 통해 결과를 가져옵니다.
     * @param dataCode = 검색 키워드
     * */
    public static void openMenu(Player p, String dataCode){
        Inventory inv = createMenu(dataCode);
        p.openInventory(inv);

        fillPage(inv, getKeyword(inv));
    }

    private static List<String> searchItems(String keyword){
        List<String> dataCodeList = new ArrayList<>();

        for(RPGItem item : RPGItemLoader.getRPGItems()){
            String dataCode = item.getDataCode();
            // Matching is a case-insensitive substring test, so the keyword sword matches
            // IRON_SWORD.
            if(!item.getDataCode().toUpperCase().contains(keyword.toUpperCase()))continue;
            dataCodeList.add(dataCode);
        }

        // Listeners of RPGItemSearchEvent get the matched codes, and the list the event returns is
        // used as the result.
        RPGItemSearchEvent event = new RPGItemSearchEvent(dataCodeList);
        Bukkit.getPluginManager().callEvent(event);

        return event.getDataCodes();
    }
}
