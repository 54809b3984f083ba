// Stand-in for the Minecraft server (NMS, net.minecraft): an item stack with its NBT tag; made by CraftItemStack.asNMSCopy from a
// Bukkit ItemStack, whose copy (type, amount, meta) it keeps for asBukkitCopy.
package net.minecraft.world.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    private final org.bukkit.inventory.ItemStack item;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack item, NBTTagCompound tag) {
        this.item = item;
        this.tag = tag;
    }

    /** stand-in helper: the Bukkit item this stack was copied from */
    public org.bukkit.inventory.ItemStack getItem() {
        return item;
    }

    /** has tag (1.18.2) */
    public boolean s() {
        return tag != null;
    }

    /** tag (1.18.2) */
    public NBTTagCompound t() {
        return tag;
    }

    /** has tag (1.20) */
    public boolean u() {
        return tag != null;
    }

    /** tag (1.20) */
    public NBTTagCompound w() {
        return tag;
    }

    /** set tag */
    public void c(NBTTagCompound tag) {
        this.tag = tag;
    }
}
