// Stand-in for MythicMobs (io.lumine.mythic): MythicMobs' wrapper of a Bukkit entity.
package io.lumine.mythic.api.adapters;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class AbstractEntity {
    private final Entity entity;

    public AbstractEntity(Entity entity) {
        this.entity = entity;
    }

    public Entity getBukkitEntity() {
        return entity;
    }

    public boolean isPlayer() {
        return entity instanceof Player;
    }

    public AbstractPlayer asPlayer() {
        return new AbstractPlayer((Player) entity);
    }
}
