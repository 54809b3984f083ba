// Stand-in for the Minecraft server (NMS, net.minecraft): a level; keeps the Bukkit world it belongs to.
package net.minecraft.world.level;

public class World {
    private final org.bukkit.World world;

    public World(org.bukkit.World world) {
        this.world = world;
    }

    public org.bukkit.World getWorld() {
        return world;
    }
}
