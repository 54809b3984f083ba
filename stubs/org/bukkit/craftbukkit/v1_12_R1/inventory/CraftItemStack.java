// Stand-in for CraftBukkit 1.12.2's CraftItemStack: copies between Bukkit and NMS item stacks, as in the 1.20.2 stand-in.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import net.minecraft.server.v1_12_R1.ItemStack;

public class CraftItemStack {

    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack original) {
        return new ItemStack(org.bukkit.craftbukkit.v1_20_R2.inventory.CraftItemStack.asNMSCopy(original));
    }

    public static org.bukkit.inventory.ItemStack asBukkitCopy(ItemStack original) {
        return org.bukkit.craftbukkit.v1_20_R2.inventory.CraftItemStack.asBukkitCopy(original.stack);
    }
}
