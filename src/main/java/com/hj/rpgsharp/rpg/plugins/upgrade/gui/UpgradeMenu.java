/*
 * Builds and opens the upgrade menu from static layout fields that GuiConfig fills.
 * createInventory makes a new inventory of rows times nine slots (6 rows gives 54), fills every
 * slot with filler, clears the material and item slots, and places the button and explain item.
 * Listeners recognize the menu by title.
 */
package com.hj.rpgsharp.rpg.plugins.upgrade.gui;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class UpgradeMenu {

    public static String title;
    public static int rows;
    public static int upgradeSlot;
    public static int confirmSlot;
    public static List<Integer> materialSlots;
    public static List<String> upgradeActionItems;
    public static ItemStack upgradeButton;
    public static ItemStack filler;
    public static int explainSlot;
    public static ItemStack explainItem;

    private static Inventory createInventory() {
        Inventory inventory = Bukkit.createInventory(null, rows * 9, title);

        for (int i = 0, length = inventory.getSize(); i < length; i++) {
            inventory.setItem(i, filler);
        }

        // Later setItem calls overwrite earlier ones, so when slots overlap, the last placement
        // wins.
        for (Integer slot : materialSlots) {
            inventory.setItem(slot, new ItemStack(Material.AIR));
        }

        inventory.setItem(upgradeSlot, new ItemStack(Material.AIR));
        inventory.setItem(confirmSlot, upgradeButton);
        inventory.setItem(explainSlot, explainItem);

        return inventory;
    }

    public static void open(Player player) {
        player.openInventory(createInventory());
    }

}
