// Stand-in for the Bukkit API (org.bukkit.inventory): minimal working version for the RPGSharp host.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
