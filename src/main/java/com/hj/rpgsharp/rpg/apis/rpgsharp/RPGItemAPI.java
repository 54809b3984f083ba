/*
 * Declares access to RPG item definitions and their ItemStack form. It covers lookup by name or
 * stack, stack creation, data-code checks, inventory updates, and NBT tag key lists kept per
 * SaveNBTTagKeyType.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.SaveNBTTagKeyType;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;

import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface RPGItemAPI {
    List<RPGItem> getRPGItems();

    RPGItem getRPGItem(String name);

    RPGItem getRPGItem(ItemStack itemStack);

    ItemStack getItemStack(String name, int amount);

    ItemStack getItemStack(String name);

    ItemStack getItemStack(RPGItem rpgItem);

    boolean hasDataCode(ItemStack itemStack);

    String getDataCode(ItemStack itemStack);

    void update(Inventory inventory);

    /**
     * A call with exactly one Inventory binds to the single-argument overload above, not to this
     * varargs form.
     */
    void update(Inventory... inventories);

    /**
     * Unlike the inventory forms, this returns an ItemStack.
     */
    ItemStack update(ItemStack itemStack);

    void updateAll();

    void addSaveNBTTagKey(SaveNBTTagKeyType type, String key);

    void removeSaveNBTTagKey(SaveNBTTagKeyType type, String key);

    List<String> getSaveNBTTagKeys(SaveNBTTagKeyType type);
}
