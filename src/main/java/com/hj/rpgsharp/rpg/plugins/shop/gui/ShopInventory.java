/*
 * Builds a 54-slot chest view of a named shop. Its title is the shop's display name with & codes
 * turned into §, and each item's view copy, carrying price lore, goes at its stored slot.
 */
package com.hj.rpgsharp.rpg.plugins.shop.gui;

import com.hj.rpgsharp.rpg.plugins.shop.objects.Shop;
import com.hj.rpgsharp.rpg.plugins.shop.objects.ShopItem;
import com.hj.rpgsharp.rpg.plugins.shop.objects.ShopLoader;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public class ShopInventory {

    public static Inventory buildInventory(String shopName)
    {
        Shop shop = ShopLoader.get(shopName);
        // An unknown shop name throws here rather than returning an empty inventory.
        if(shop == null)
            throw new NullPointerException("shop is null");

        Inventory inventory = Bukkit.createInventory(null, 54, shop.getDisplayName().replace("&", "§"));
        // Slot keys must lie in 0–53 to fit the 54-slot inventory.
        for(int slot : shop.getItems().keySet())
        {
            ShopItem shopItem = shop.getItems().get(slot);
            inventory.setItem(slot, shopItem.getViewItemStack());
        }

        return inventory;
    }
}
