// Stand-in for the Bukkit API (org.bukkit.entity): minimal working version for the RPGSharp host.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity {
    ProjectileSource getShooter();
    void setShooter(ProjectileSource source);
}
