// Stand-in for the Bukkit API (org.bukkit.projectiles): minimal working version for the RPGSharp host.
package org.bukkit.projectiles;

/**
 * Has no launchProjectile methods, unlike Bukkit's.
 */
public interface ProjectileSource {
}
