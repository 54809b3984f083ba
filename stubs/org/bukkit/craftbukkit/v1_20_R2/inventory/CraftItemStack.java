// Stand-in for CraftBukkit 1.20.2's CraftItemStack: copies between a Bukkit ItemStack and an NMS ItemStack.
// The NMS stack's NBT compound holds the Bukkit item's custom tags (ItemStack.getCustomTags()).
package org.bukkit.craftbukkit.v1_20_R2.inventory;

import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.item.ItemStack;

public class CraftItemStack {

    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack original) {
        if (original == null) original = new org.bukkit.inventory.ItemStack(org.bukkit.Material.AIR); // an empty slot, as CraftBukkit's ItemStack.EMPTY
        Map<String, Object> tags = original.getCustomTags();
        return new ItemStack(original.clone(), tags.isEmpty() ? null : NBTTagCompound.fromMap(tags));
    }

    public static org.bukkit.inventory.ItemStack asBukkitCopy(ItemStack original) {
        org.bukkit.inventory.ItemStack copy = original.getItem().clone();
        copy.getCustomTags().clear();
        if (original.u())
            copy.getCustomTags().putAll(original.w().toMap());
        return copy;
    }
}
