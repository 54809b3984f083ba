// Stand-in for the Bukkit API (org.bukkit.inventory.meta): minimal working version for the RPGSharp host.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
    Color getColor();
    void setColor(Color color);
    LeatherArmorMeta clone();
}
