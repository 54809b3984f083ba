/*
 * Implements the RPG item API by forwarding each call to the static RPGItemLoader, so every
 * instance shares one item registry and one set of NBT key lists. Item stacks are matched to items
 * through their data code, and the overloads without an amount build a single item. The save-NBT
 * key methods edit the per-type lists in RPGItemLoader.SAVE_NBT_TAG_KEYS directly.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem;

import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGItemAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.SaveNBTTagKeyType;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RpgItemApiImpl implements RPGItemAPI {

    @Override
    public List<RPGItem> getRPGItems() {
        return RPGItemLoader.getRPGItems();
    }

    @Override
    public RPGItem getRPGItem(String dataCode) {
        return RPGItemLoader.getRPGItem(dataCode);
    }

    @Override
    public RPGItem getRPGItem(ItemStack itemStack) {
        // Reads the stack's data code first, then looks up the item by that code.
        return getRPGItem(getDataCode(itemStack));
    }

    @Override
    public ItemStack getItemStack(String dataCode, int amount) {
        return RPGItemLoader.getItemStack(dataCode, amount);
    }

    @Override
    public ItemStack getItemStack(String dataCode) {
        return getItemStack(dataCode,1);
    }

    @Override
    public ItemStack getItemStack(RPGItem rpgItem) {
        // Uses the item's data code with an amount of 1.
        return getItemStack(rpgItem.getDataCode(),1);
    }

    @Override
    public boolean hasDataCode(ItemStack itemStack) {
        return RPGItemLoader.hasDataCode(itemStack);
    }

    @Override
    public String getDataCode(ItemStack itemStack) {
        return RPGItemLoader.getDataCode(itemStack);
    }

    @Override
    public void update(Inventory inventory) {
        RPGItemLoader.update(inventory);
    }

    @Override
    public void update(Inventory... inventories) {
        RPGItemLoader.update(inventories);
    }

    @Override
    public ItemStack update(ItemStack itemStack) {
        return RPGItemLoader.update(itemStack);
    }

    @Override
    public void updateAll() {
        RPGItemLoader.updateAll();
    }

    @Override
    public void addSaveNBTTagKey(SaveNBTTagKeyType saveNBTTagKeyType, String key) {
        // Each type must already have a list here, because the list is used without a null check.
        // The contains test keeps each key in the list at most once.
        final List<String> list = RPGItemLoader.SAVE_NBT_TAG_KEYS.get(saveNBTTagKeyType);
        if (list.contains(key)) return;
        list.add(key);
    }

    @Override
    public void removeSaveNBTTagKey(SaveNBTTagKeyType saveNBTTagKeyType, String key) {
        final List<String> list = RPGItemLoader.SAVE_NBT_TAG_KEYS.get(saveNBTTagKeyType);
        if (!list.contains(key)) return;
        list.remove(key);
    }

    @Override
    public List<String> getSaveNBTTagKeys(SaveNBTTagKeyType saveNBTTagKeyType) {
        // Returns the same list that the add and remove methods change, not a copy.
        return RPGItemLoader.SAVE_NBT_TAG_KEYS.get(saveNBTTagKeyType);
    }

}
