/*
 * Describes how an RPG item looks: material, display name, lore, model data, durability, flags,
 * glow and optional leather color. saveItemStack turns these into a Bukkit ItemStack and keeps it
 * in the itemStack field. setDataCode and setCustomLore then edit that stored stack, so
 * saveItemStack or setItemStack must run before them. Getters and setters change only the
 * description fields until saveItemStack is called again.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem.objects;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.NBTTagKey;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.PlaceHolder;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemLore;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class FakeItem {

    private String materialValue;
    private String displayName;
    private List<String> lore;
    private int customModelData;
    private short durability;
    private boolean isGlowing;
    private boolean isAnyOption;
    private String leatherHexColor;
    /**
     * Marked transient, so it stays out of serialization. It holds the stack last built by
     * saveItemStack or given to setItemStack.
     */
    private transient ItemStack itemStack;

    public FakeItem(String materialValue, String displayName, List<String> lore,
                    int customModelData, short durability, boolean isGlowing, boolean isAnyOption){
        this.materialValue = materialValue;
        // Turns & colour codes into § section signs. Example: "&aSword" becomes "§aSword".
        this.displayName = displayName.replace("&", "§");
        this.lore = lore;
        this.customModelData = customModelData;
        this.durability = durability;
        this.isGlowing = isGlowing;
        this.isAnyOption = isAnyOption;
    }

    /**
     * Each call builds a new stack from the current fields and replaces the stored one. Any data
     * code or lore replacements on the old stack are dropped.
     */
    public ItemStack saveItemStack(){
        displayName = displayName.replace("&", "§");
        // Normalises material names. Example: "diamond sword" becomes "DIAMOND_SWORD". The
        // normalised value is written back into the field.
        materialValue = materialValue.replace(" ", "_").toUpperCase();

        // Item-code values may carry a ":data" suffix, which is split into a code and a data value
        // cast to byte. Any other value is treated as a material name.
        if(ItemUtil.isItemCode(materialValue)){
            if(materialValue.contains(":"))
                this.itemStack = ItemUtil.createItemStack(ItemUtil.getItemCodeAndData(materialValue)[0], (byte) ItemUtil.getItemCodeAndData(materialValue)[1]);
            else
                this.itemStack = ItemUtil.createItemStack(ItemUtil.getItemCode(materialValue));
        }else{
            itemStack = ItemUtil.createItemStack(this.materialValue);
        }

        // Leather color is applied only when one has been set through setLeatherHexColor. The
        // constructor never sets it.
        if(leatherHexColor != null){
            ItemUtil.setLeatherRGB(itemStack, leatherHexColor);
        }
        ItemUtil.setDisplayName(itemStack, displayName);
        ItemUtil.setLore(itemStack, lore);
        ItemUtil.setCustomModelData(itemStack, customModelData);
        ItemUtil.setDurability(itemStack, durability);
        ItemUtil.setItemFlags(itemStack, isAnyOption);
        ItemUtil.setGlowing(itemStack, isGlowing);

        return itemStack;
    }

    /**
     * Writes the data code as an NBT string under the DATA_CODE key. The NBT API returns a stack,
     * which replaces the stored one.
     */
    public void setDataCode(String dataCode){
        this.itemStack = RPGSharpPlugin.getInstance().getNBTTagAPI()
                .setString(itemStack, NBTTagKey.DATA_CODE.name(), dataCode);
    }

    /**
     * Works in two steps on a lore line holding the placeholder. The placeholder is first replaced
     * by the lore template, then any <value> in the lore is replaced by the number's string form.
     * Example: a template holding <value> with value 5 shows 5. Stacks without lore, or without
     * the placeholder, stay unchanged.
     */
    public void setCustomLore(PlaceHolder search, RPGItemLore replace, Number value){
        if(!itemStack.hasItemMeta() || !itemStack.getItemMeta().hasLore()) return;
        // The check runs on the string form of the whole lore list, so the placeholder may appear
        // on any line.
        if(!itemStack.getItemMeta().getLore().toString().contains(search.get())) return;
        ItemUtil.replaceLore(itemStack, search.get(), replace.getLore());
        ItemUtil.replaceLore(itemStack, "<value>", value + "");
    }

    /**
     * Same as the Number overload, but it does nothing when the value is null and writes
     * value.toString() into the lore.
     */
    public void setCustomLore(PlaceHolder search, RPGItemLore replace, Object value){
        if(value == null) return;
        if(!itemStack.hasItemMeta() || !itemStack.getItemMeta().hasLore()) return;
        if(!itemStack.getItemMeta().getLore().toString().contains(search.get())) return;
        ItemUtil.replaceLore(itemStack, search.get(), replace.getLore());
        ItemUtil.replaceLore(itemStack, "<value>", value.toString());
    }

    public String getMaterialValue() {
        return materialValue;
    }

    public void setItemStack(ItemStack item){
        this.itemStack = item;
    }

    public ItemStack getItemStack(){
        return itemStack;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getLore() {
        return lore;
    }

    public int getCustomModelData() {
        return customModelData;
    }

    public short getDurability() {
        return durability;
    }

    public boolean isGlowing() {
        return isGlowing;
    }

    public String getLeatherHexColor() {
        return leatherHexColor;
    }

    public void setLeatherHexColor(String leatherHexColor) {
        this.leatherHexColor = leatherHexColor;
    }

    public void setMaterialValue(String materialValue) {
        this.materialValue = materialValue;
    }

    /**
     * Unlike the constructor, this stores the name unchanged. The & to § conversion happens later,
     * in saveItemStack.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public void setCustomModelData(int customModelData) {
        this.customModelData = customModelData;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public void setGlowing(boolean glowing) {
        isGlowing = glowing;
    }

    public void setAnyOption(boolean anyOption) {
        isAnyOption = anyOption;
    }

    public boolean isAnyOption() {
        return isAnyOption;
    }
}
