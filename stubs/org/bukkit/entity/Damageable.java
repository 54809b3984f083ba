// Stand-in for the Bukkit API (org.bukkit.entity): minimal working version for the RPGSharp host.
package org.bukkit.entity;

public interface Damageable extends Entity {
    double getHealth();
    void setHealth(double health);
    double getMaxHealth();
    void setMaxHealth(double health);
    void damage(double amount);
    void damage(double amount, Entity source);
}
