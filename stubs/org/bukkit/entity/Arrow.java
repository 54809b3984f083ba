// Stand-in for the Bukkit API (org.bukkit.entity): minimal working version for the RPGSharp host.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
