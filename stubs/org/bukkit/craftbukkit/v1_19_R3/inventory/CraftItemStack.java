// Stand-in for CraftBukkit v1_19_R3's CraftItemStack: copies between Bukkit and NMS item stacks, as in the 1.20.2 stand-in.
package org.bukkit.craftbukkit.v1_19_R3.inventory;

public class CraftItemStack extends org.bukkit.craftbukkit.v1_20_R2.inventory.CraftItemStack {
}
