/*
 * Checks, counts and removes inventory items, matched either by ItemStack.isSimilar or by the
 * RPGItem data code. Counts are summed across all matching slots. Also covers empty-slot checks,
 * cleaning stale data codes, and a delayed client inventory resync.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.google.common.collect.Maps;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryUtil {
    /**
     * First merges the requested items into totals per similar stack, then requires each total in
     * the inventory. For example, two requests of 32 similar items need 64 in total.
     */
    public static boolean hasItems(Inventory inventory, List<ItemStack> items) {
        final Map<ItemStack, Integer> map = Maps.newHashMap();
        for (final ItemStack item : items) {
            boolean match = false;
            // A linear scan with isSimilar is used because ItemStack equality includes the amount,
            // so a key lookup would miss similar stacks of different sizes.
            for (final ItemStack itemStack : map.keySet()) {
                if (itemStack.isSimilar(item)) {
                    map.put(itemStack, item.getAmount() + map.get(itemStack));
                    match = true;
                    break;
                }
            }

            if (match) continue;
            map.put(item, item.getAmount());
        }

        for (ItemStack i : map.keySet()) {
            if (hasItem(inventory, i, map.get(i))) continue;
            return false;
        }

        return true;
    }

    /**
     * 인벤토리에 {@link ItemStack} targetItem 과 일치하는 아이템과 개수가 있는지 검사합니다.
     * @return 인벤토리에 아이템이 일치하고 개수가 충분하면 true 아니면 false
     */
    public static boolean hasItem(Inventory inventory, ItemStack targetItem) {
        int count = 0;
        // getStorageContents leaves out armor and off-hand slots of player inventories, so items
        // worn there are not counted.
        for (ItemStack i : inventory.getStorageContents()) {
            if (i == null || !i.isSimilar(targetItem)) continue;
            count += i.getAmount();
        }

        return count >= targetItem.getAmount();
    }

    /**
     * 인벤토리에 {@link ItemStack} 과 일치하는 아이템과 요구 개수가 있는지 검사합니다.
     * @return 있으면 true 없으면 false
     */
    public static boolean hasItem(Inventory inventory, ItemStack targetItem, int requiredCount) {
        int count = 0;
        for (ItemStack i : inventory.getStorageContents()) {
            if (i == null || !i.isSimilar(targetItem)) continue;
            count += i.getAmount();
        }

        return count >= requiredCount;
    }

    /**
     * 인벤토리에 dataCode가 일치하고 요구 개수가 있는지 검사합니다.
     * @return 있으면 true 없으면 false
     */
    public static boolean hasItem(Inventory inventory, String dataCode, int requiredCount) {
        int count = 0;
        // Unlike the isSimilar checks, getContents includes every slot, armor included for player
        // inventories.
        for (ItemStack i : inventory.getContents()) {
            if (i != null && RPGItemLoader.hasDataCode(i) && RPGItemLoader.getDataCode(i).equals(dataCode))
                count += i.getAmount();
        }

        return count >= requiredCount;
    }

    /**
     * inventory 에서 dataCode와 일치하는 아이템을 count만큼 제거합니다.
     */
    public static void removeItem(Inventory inventory, String dataCode, int count) {
        // 제거 개수가 0이하인 경우 리턴
        if (count <= 0) return;
        // Slots are emptied in index order. For example, with count 10 and matching stacks of 6
        // and 8, the first slot is cleared (count 4) and the second drops to 4. If fewer than
        // count exist, every matching stack is removed.
        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack item = inventory.getItem(i);
            if (item == null || !RPGItemLoader.hasDataCode(item) || !RPGItemLoader.getDataCode(item).equals(dataCode)) continue;
            // 제거 개수가 해당 아이템의 개수보다 적은 경우
            if (count < item.getAmount()) {
                item.setAmount(item.getAmount() - count);
                break;
            }
            // 제거 개수가 해당 아이템의 개수 이상인 경우
            // 해당 아이템의 갯수만큼 제거
            else {
                // When count reaches exactly 0 here, the next matching stack is set to its own
                // amount and the loop stops.
                inventory.clear(i);
                count -= item.getAmount();
            }
        }
    }

    /**
     * Returns the stacks that still carry a data code after removePrevDataCode, in slot order.
     * Stacks without a code are skipped and not written back.
     */
    public static List<ItemStack> getRPGItems(Inventory inventory) {
        List<ItemStack> list = new LinkedList<>();
        // Starts at -1 because it is incremented before each slot is used, so it tracks the slot
        // index even for skipped slots.
        int index = -1;

        for (ItemStack i : inventory.getContents()) {
            index++;
            if (i == null || i.getType() == Material.AIR) continue;
            i = RPGItemLoader.removePrevDataCode(i);
            if (!RPGItemLoader.hasDataCode(i)) continue;
            // put the cleaned item back into its slot
            inventory.setItem(index, i);
            list.add(i);
        }


        return list;
    }

    public static boolean hasEmptySpaceInventory(Player player, int emptySlots) {
        return hasEmptySpaceInventory(player.getInventory(), emptySlots);
    }

    public static boolean hasEmptySpaceInventory(Inventory inventory, int emptySlots) {
        // Counts only null slots, so a slot holding an AIR stack does not count as empty.
        return (int) Arrays.stream(inventory.getStorageContents()).filter(Objects::isNull).count() >= emptySlots;
    }

    public static String getClickDisplayName(InventoryClickEvent e) {
        // Expects the clicked slot to hold an item with meta, and returns its display name without
        // color codes.
        return ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
    }

    public static void update(Player player, long delay) {
        // Runs updateInventory on the server thread after delay ticks.
        Bukkit.getScheduler().scheduleSyncDelayedTask(RPGSharpPlugin.getInstance(), player::updateInventory, delay);
    }
}
