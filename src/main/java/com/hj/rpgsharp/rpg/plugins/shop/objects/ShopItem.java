/*
 * Holds one shop slot's item and its prices. The ItemStack is transient: only the serialized
 * string and the two prices are persisted, so deserializeItemStack must run after loading before
 * the item is used. On each read, an item with an RPG data code is compared with the RPG item's
 * current fake item and replaced when they differ, and that replacement saves a shop through
 * ShopWriter.
 */
package com.hj.rpgsharp.rpg.plugins.shop.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.Serializer;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;
import com.hj.rpgsharp.rpg.plugins.shop.data.ShopWriter;

import java.util.Arrays;

import org.bukkit.inventory.ItemStack;

public class ShopItem {

    /**
     * Transient, so it is skipped when the shop is written and rebuilt from serializeItemStack.
     */
    private transient ItemStack itemStack;
    private String serializeItemStack;
    private long buyPrice;
    private long sellPrice;

    /**
     * Both prices start at -1, so a new item can be neither bought nor sold until prices are set.
     */
    public ShopItem(ItemStack itemStack) {
        // Cloned so later changes to the caller's stack do not alter the shop item.
        this.itemStack = itemStack.clone();
        this.serializeItemStack = Serializer.serialize(itemStack);
        this.buyPrice = -1;
        this.sellPrice = -1;
    }

    public ShopItem(ItemStack itemStack, long buyPrice, long sellPrice) {
        this.itemStack = itemStack.clone();
        this.serializeItemStack = Serializer.serialize(itemStack);
        this.buyPrice = buyPrice;
        this.sellPrice = sellPrice;
    }

    public void deserializeItemStack()
    {
        this.itemStack = Serializer.deserialize(serializeItemStack);
    }

    public ItemStack getItemStack() {
        // Only RPG items are checked; plain items come back unchanged.
        if(RPGItemLoader.hasDataCode(itemStack))
        {
            if(!itemStack.isSimilar(RPGItemLoader.getRPGItem(itemStack).getFakeItem().getItemStack()))
                setItemStack(RPGItemLoader.update(itemStack));
        }

        return itemStack;
    }

    /**
     * Sets the live stack and its serialized form together, so the two always match.
     */
    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
        this.serializeItemStack = Serializer.serialize(itemStack);

        // Saves the first loaded shop that holds an item with this serialization, which includes
        // this item's own shop, then stops after that one save.
        for(Shop shop : ShopLoader.getMap().values())
        {
            for(ShopItem shopItem : shop.getItems().values())
            {
                if(shopItem.serializeItemStack.equals(serializeItemStack)) {
                    ShopWriter.saveShop(shop);
                    return;
                }
            }
        }

    }

    public ItemStack getViewItemStack()
    {
        // Works on a clone so the price lore never reaches the stored item.
        ItemStack viewItem = itemStack.clone();
        // Items with meta get the price lines added to their lore; items without meta have the
        // lore set fresh.
        if(viewItem.hasItemMeta())
        {
            ItemUtil.addLore(viewItem, Arrays.asList("§f구매 가격 : " + buyPrice, "§f판매 가격 : " + sellPrice));
        }else
        {
            ItemUtil.setLore(viewItem, Arrays.asList("§f구매 가격 : " + buyPrice, "§f판매 가격 : " + sellPrice));
        }

        return viewItem;
    }

    public long getBuyPrice() {
        return buyPrice;
    }

    /**
     * Prices change only in memory until ShopWriter saves the shop.
     */
    public void setBuyPrice(long buyPrice) {
        this.buyPrice = buyPrice;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }
}
