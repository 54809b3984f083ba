/*
 * Builds and fills the stat menu from the static layout that GuiConfigLoader loads. openMenu
 * creates an inventory with rows×9 slots and the configured title, shows it, and then fillItems
 * places a copy of each stat's template in its slot with the player's points and level written
 * into the lore.
 */
package com.hj.rpgsharp.rpg.plugins.stat.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StatGui {

    public static int rows;
    public static String title;
    public static Map<Integer, String> slotStats = new HashMap<>();
    public static Map<String, ItemStack> statItems = new HashMap<>();

    private static Inventory createMenu() {
        // For example, 3 rows give 27 slots; StatClickListener also matches this title to
        // recognise the menu.
        return Bukkit.createInventory(null, rows * 9, title);
    }

    public static void openMenu(Player player) {
        Inventory inv = createMenu();
        player.openInventory(inv);
        fillItems(player, inv);
    }

    public static void fillItems(Player player, Inventory inv) {
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        List<Integer> slots = new ArrayList<>(slotStats.keySet());

        for (int slot : slots) {
            String statName = slotStats.get(slot);
            // The template is cloned so that replacing placeholders leaves the shared item
            // unchanged for later menus and refreshes.
            ItemStack statItem = statItems.get(statName).clone();
            ItemUtil.replaceLore(statItem,"<stat_point>", String.valueOf(rpgPlayer.getStatPoint()));
            ItemUtil.replaceLore(statItem,"<stat_value>", String.valueOf(rpgPlayer.getStatLevel(statName)));
            inv.setItem(slot, statItem);
        }
    }



}
