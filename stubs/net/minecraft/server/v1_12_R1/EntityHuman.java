// Stand-in for the Minecraft 1.12.2 server (NMS, net.minecraft.server.v1_12_R1; only the 1.20.2 server runs in the stand-in host, the 1.12 adapters compile against this): a human entity with its inventory, world, menus and game profile; keeps the Bukkit player it stands for.
package net.minecraft.server.v1_12_R1;

import com.mojang.authlib.GameProfile;

import org.bukkit.entity.Player;

public abstract class EntityHuman {
    public PlayerInventory inventory = new PlayerInventory(this);
    public World world;
    public Container activeContainer;
    public Container defaultContainer;
    private final Player bukkitEntity;
    private final GameProfile profile;

    protected EntityHuman(Player bukkitEntity) {
        this.bukkitEntity = bukkitEntity;
        this.profile = new GameProfile(bukkitEntity.getUniqueId(), bukkitEntity.getName());
    }

    public Player getBukkitEntity() {
        return bukkitEntity;
    }

    public GameProfile getProfile() {
        return profile;
    }
}
