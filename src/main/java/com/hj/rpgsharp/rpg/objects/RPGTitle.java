/*
 * Tracks one player's owned titles as a list of item data codes, plus two separate equipped slots:
 * a display title and a stat title. Only code strings are stored; each read resolves a code to an
 * RPGItem through RPGItemLoader, so names and stats always come from the current item definitions.
 * Stat queries check the stat slot first and fall back to the display title.
 */
package com.hj.rpgsharp.rpg.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.inventory.ItemStack;

public class RPGTitle {

    /**
     * Code of the display-equipped title, or null when none is equipped; equipTitle stores any
     * code without consulting dataCodes.
     */
    private String dataCode = null;
    private String statDataCode = null;
    /**
     * Owned codes in insertion order; addTitle does not check for an existing entry, so the same
     * code can appear more than once.
     */
    private final List<String> dataCodes = new ArrayList<>();

    @Nullable
    public String getStatEquip() {
        return statDataCode;
    }

    public void equipStatTitle(RPGItem rpgItem) {
        this.statDataCode = rpgItem.getDataCode();
    }

    public void unequipStatTitle() {
        this.statDataCode = null;
    }

    @Nullable
    public String getTitle(boolean colored) {
        if (dataCode == null) return null;
        // Looks the item up on every call and passes the colored flag through to it.
        return getRPGItem(dataCode).getTitle(colored);
    }

    @Nullable
    public String getTitle() {
        return getTitle(true);
    }

    @Nullable
    public String getEquip() {
        return this.dataCode;
    }

    public int getSize() {
        return dataCodes.size();
    }

    /**
     * Returns the live list, so changes made by callers alter the owned titles directly; add,
     * remove and has all go through it.
     */
    public List<String> getDataCodes() {
        return dataCodes;
    }

    /**
     * Precedence: the stat slot wins whenever it is set; otherwise a null or empty display code
     * yields 0 with no lookup, for example no stat title and dataCode "" returns 0.
     */
    public double getStatValue(StatType statType) {
        if (this.statDataCode != null) return getRPGItem(this.statDataCode).getStat(statType);
        else if (this.dataCode == null || this.dataCode.isEmpty()) return 0;
        else return getRPGItem(this.dataCode).getStat(statType);
    }
    
    public List<RPGItem> toRPGItems() {
        // Resolves in list order, giving one item per stored code, duplicates included.
        return getDataCodes().stream().map(RPGItemLoader::getRPGItem).collect(Collectors.toList());
    }

    public ItemStack getItemStack(int index) {
        // Index into dataCodes; a value outside 0 to getSize()-1 throws IndexOutOfBoundsException.
        return getRPGItem(getDataCodes().get(index)).getFakeItem().getItemStack();
    }

    public void equipTitle(RPGItem rpgItem) {
        equipTitle(rpgItem.getDataCode());
    }

    public void equipTitle(String dataCode) {
        this.dataCode = dataCode;
    }

    public void addTitle(RPGItem rpgItem) {
        addTitle(rpgItem.getDataCode());
    }

    public void addTitle(String dataCode) {
        getDataCodes().add(dataCode);
    }

    public void removeTitle(RPGItem rpgItem) {
        removeTitle(rpgItem.getDataCode());
    }

    public void removeTitle(String dataCode) {
        // List.remove(Object) drops only the first matching entry and leaves both equipped slots
        // unchanged.
        getDataCodes().remove(dataCode);
    }

    public boolean hasTitle(RPGItem rpgItem) {
        return hasTitle(rpgItem.getDataCode());
    }

    public boolean hasTitle(String dataCode) {
        return getDataCodes().contains(dataCode);
    }

    public boolean isEquip() {
        return this.dataCode != null;
    }

    public boolean isEquipStatTitle() {
        return this.statDataCode != null;
    }

    public void unequipTitle() {
        this.dataCode = null;
    }

    private RPGItem getRPGItem(String dataCode) {
        return RPGItemLoader.getRPGItem(dataCode);
    }
}
