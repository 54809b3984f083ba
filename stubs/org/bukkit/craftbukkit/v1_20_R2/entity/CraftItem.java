// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_20_R2.entity): minimal working version for the RPGSharp host.
package org.bukkit.craftbukkit.v1_20_R2.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_20_R2.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** An item lying on the ground. */
public class CraftItem extends CraftEntity implements Item {
    private ItemStack item;

    public CraftItem(CraftServer server, Location location, ItemStack item) {
        super(server, EntityType.DROPPED_ITEM, location, UUID.randomUUID());
        this.item = item.clone();
    }

    public ItemStack getItemStack() { return item; }
    public void setItemStack(ItemStack stack) { this.item = stack.clone(); }
}
