/*
 * Holds a player's equipped items as a set of RPGItem data codes and resolves them through
 * RPGItemLoader whenever items, stacks or stats are needed. Codes that resolve to no RPGItem stay
 * in the set but are dropped from item lists, type checks and stat sums. Because the storage is a
 * set, equipping a code twice fails, and the per-type equip overload allows at most one resolved
 * item of a type.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.inventory.ItemStack;

public class Equipment {
    /**
     * 장비 데이터 코드 셋
     */
    private final Set<String> equipments;

    public Equipment() {
        this.equipments = new HashSet<>();
    }


    /**
     * Rebuilds the list on every call, so item definitions are re-read each time and the order
     * follows the HashSet.
     */
    public List<RPGItem> toRPGItems() {
        return equipments.stream().map(RPGItemLoader::getRPGItem).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * Returns the backing set itself, so changes made through it alter the equipment directly.
     */
    public Set<String> getEquipments() {
        return equipments;
    }

    public List<RPGItem> getEquipments(RPGItemType rpgItemType) {
        return toRPGItems().stream().filter(rpgItem -> rpgItem.getRPGItemType() == rpgItemType).collect(Collectors.toList());
    }

    public List<ItemStack> getEquipmentItemStacks() {
        // Maps each stored code with no filtering, giving one entry per code.
        return equipments.stream().map(RPGItemLoader::getItemStack).collect(Collectors.toList());
    }

    public double getStatValues(StatType statType) {
        // Totem items are excluded from this total. For example, a ring with 5 and a totem with 3
        // of the stat give 5.
        return toRPGItems().stream().filter(rpgItem -> rpgItem.getRPGItemType() != RPGItemType.TOTEM).mapToDouble(rpgItem -> rpgItem.getStat(statType)).sum();
    }

    public double getStatValues(StatType statType, RPGItem rpgItem) {
        return toRPGItems().stream().filter(item->item.equals(rpgItem)).mapToDouble(item->item.getStat(statType)).sum();
    }

    public boolean equip(RPGItem rpgItem) {
        return equip(rpgItem.getDataCode());
    }

    public boolean equip(String dataCode) {
        // Set.add returns false when the code is already equipped.
        return this.equipments.add(dataCode);
    }

    public boolean unequip(String dataCode) {
        // Returns false when the code was not equipped.
        return this.equipments.remove(dataCode);
    }

    public boolean unequip(RPGItem rpgItem) {
        return unequip(rpgItem.getDataCode());
    }

    public boolean hasEquipment(RPGItemType rpgItemType) {
        return toRPGItems().stream().anyMatch(rpgItem -> rpgItem.getRPGItemType() == rpgItemType);
    }

    public boolean hasEquipment(String dataCode) {
        return this.equipments.contains(dataCode);
    }

    public boolean hasEquipment(RPGItem rpgItem) {
        return hasEquipment(rpgItem.getDataCode());
    }


    /**
     * Equips only when no resolved item of the given type is present, so a second item of an
     * occupied type returns false and is not stored.
     */
    public boolean equip(RPGItem rpgItem, RPGItemType rpgItemType) {
        if (!hasEquipment(rpgItemType)) {
            equip(rpgItem.getDataCode());
            return true;
        }
        return false;
    }
}
