/*
 * Runs when RPG items are reloaded. Each shop item that carries an RPG item data code is replaced
 * with its current version from RPGItemLoader. setItemStack reserializes the item and saves a
 * shop, so each refreshed item causes a storage write.
 */
package com.hj.rpgsharp.rpg.plugins.shop.listener;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.rpgitem.RPGItemReloadEvent;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;
import com.hj.rpgsharp.rpg.plugins.shop.objects.Shop;
import com.hj.rpgsharp.rpg.plugins.shop.objects.ShopItem;
import com.hj.rpgsharp.rpg.plugins.shop.objects.ShopLoader;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class ShopItemUpdateListener implements Listener {

    @EventHandler
    public void onRPGItemReload(RPGItemReloadEvent event)
    {
        for(Shop shop : ShopLoader.getMap().values())
        {
            shop.getItems().values().forEach(shopItem -> {
                ItemStack current = shopItem.getItemStack();
                // Plain items have no data code and are left as they are.
                if(!RPGItemLoader.hasDataCode(current))
                    return;

                shopItem.setItemStack(RPGItemLoader.update(current));
            });
        }
    }
}
