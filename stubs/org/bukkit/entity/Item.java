// Stand-in for the Bukkit API (org.bukkit.entity): minimal working version for the RPGSharp host.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** A dropped item on the ground. */
public interface Item extends Entity {
    ItemStack getItemStack();
    void setItemStack(ItemStack stack);
}
