// Stand-in for the Bukkit API (org.bukkit.entity): minimal working version for the RPGSharp host.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

public interface LivingEntity extends Damageable {
    EntityEquipment getEquipment();
    Player getKiller();
    void setKiller(Player killer);
    Location getEyeLocation();
    double getEyeHeight();
}
