// Stand-in for the Minecraft server (NMS, net.minecraft): a human entity; keeps the Bukkit player it stands for.
package net.minecraft.world.entity.player;

import org.bukkit.entity.Player;

public abstract class EntityHuman {
    private final Player bukkitEntity;

    protected EntityHuman(Player bukkitEntity) {
        this.bukkitEntity = bukkitEntity;
    }

    public Player getBukkitEntity() {
        return bukkitEntity;
    }
}
