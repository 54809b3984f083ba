// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_20_R2.inventory): minimal working version for the RPGSharp host.
package org.bukkit.craftbukkit.v1_20_R2.inventory;

import java.util.EnumMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A mob's equipment (own slots), or a player's (read from and written to the player's inventory); empty reads as air. */
public class CraftEntityEquipment implements EntityEquipment {
    private final Entity holder;
    private final PlayerInventory inventory;
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);

    public CraftEntityEquipment(Entity holder, PlayerInventory inventory) { this.holder = holder; this.inventory = inventory; }

    public ItemStack getItem(EquipmentSlot slot) {
        if (inventory != null) return inventory.getItem(slot);
        ItemStack item = slots.get(slot);
        return item == null ? new ItemStack(Material.AIR, 0) : item.clone();
    }

    public void setItem(EquipmentSlot slot, ItemStack item) {
        if (inventory != null) inventory.setItem(slot, item);
        else if (item == null || item.getType() == Material.AIR) slots.remove(slot);
        else slots.put(slot, item.clone());
    }

    public ItemStack getItemInMainHand() { return getItem(EquipmentSlot.HAND); }
    public void setItemInMainHand(ItemStack item) { setItem(EquipmentSlot.HAND, item); }
    public ItemStack getItemInOffHand() { return getItem(EquipmentSlot.OFF_HAND); }
    public void setItemInOffHand(ItemStack item) { setItem(EquipmentSlot.OFF_HAND, item); }
    public ItemStack getItemInHand() { return getItemInMainHand(); }
    public ItemStack getHelmet() { return getItem(EquipmentSlot.HEAD); }
    public void setHelmet(ItemStack item) { setItem(EquipmentSlot.HEAD, item); }
    public ItemStack getChestplate() { return getItem(EquipmentSlot.CHEST); }
    public void setChestplate(ItemStack item) { setItem(EquipmentSlot.CHEST, item); }
    public ItemStack getLeggings() { return getItem(EquipmentSlot.LEGS); }
    public void setLeggings(ItemStack item) { setItem(EquipmentSlot.LEGS, item); }
    public ItemStack getBoots() { return getItem(EquipmentSlot.FEET); }
    public void setBoots(ItemStack item) { setItem(EquipmentSlot.FEET, item); }
    public ItemStack[] getArmorContents() { return new ItemStack[]{getBoots(), getLeggings(), getChestplate(), getHelmet()}; }

    public void setArmorContents(ItemStack[] items) {
        EquipmentSlot[] order = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD};
        for (int i = 0; i < 4; i++) setItem(order[i], i < items.length ? items[i] : null);
    }

    public void clear() { for (EquipmentSlot slot : EquipmentSlot.values()) setItem(slot, null); }
    public Entity getHolder() { return holder; }
}
