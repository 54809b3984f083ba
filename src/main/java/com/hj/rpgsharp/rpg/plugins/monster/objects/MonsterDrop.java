/*
 * Describes one possible item drop: an item data code, a count, a level requirement and a
 * percentage. It also looks the item up through RPGItemLoader.
 */
package com.hj.rpgsharp.rpg.plugins.monster.objects;

import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.inventory.ItemStack;

public class MonsterDrop implements Cloneable {
    private String dataCode;
    private int amount;
    private int reqLevel;
    private double percentage;

    public int getReqLevel() { return reqLevel; }
    public int getAmount() {
        // A zero amount is written back to the field as 1, so a drop left without an amount yields
        // one item.
        if (amount == 0) amount = 1;
        return amount;
    }
    public String getDataCode() { return dataCode; }
    public double getPercentage() { return percentage; }

    public ItemStack getItemStack() {
        // Returns null when RPGItemLoader has no entry for dataCode, so callers must check the
        // result.
        if (!RPGItemLoader.containsKey(dataCode)) return null;
        return RPGItemLoader.getItemStack(dataCode);
    }

    public void setDataCode(String dataCode) { this.dataCode = dataCode; }
    public void setReqLevel(int reqLevel) { this.reqLevel = reqLevel; }
    public void setPercentage(double percentage) { this.percentage = percentage; }

    @Override
    public MonsterDrop clone() {
        try {
            // All fields are primitives or a String, so the shallow copy shares nothing that can
            // be changed.
            return (MonsterDrop) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
