package com.hj.rpgsharp.rpg.apis.nbttag;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public interface NBTTagAPI {

    /**
     * 浮点型属性设置
     * @param itemStack 需要操作的物品
     * @param genericType 属性类型
     * @param value 属性数值
     * @return 新物品
     */
    ItemStack setAttribute(ItemStack itemStack, String genericType, double value);

    /**
     * 浮点型属性设置
     * @param itemStack 需要操作的物品
     * @param genericType 属性类型
     * @param value 属性数值
     * @return 新物品
     */
    ItemStack setAttribute(ItemStack itemStack, String genericType, float value);

    /**
     * Returns a new item; callers must keep the returned stack rather than the one passed in.
     */
    ItemStack setString(ItemStack itemStack, String key, String value);

    String getString(ItemStack itemStack, String key);

    ItemStack setNumber(ItemStack itemStack, String key, double value);

    /**
     * The shown implementations return 0 for a missing key as well as for a stored 0; use hasTag
     * to tell them apart.
     */
    double getNumber(ItemStack itemStack, String key);

    boolean hasTag(ItemStack itemStack, String key);

    ItemStack removeTag(ItemStack itemStack, String key);

    List<String> getTags(ItemStack itemStack);
}
