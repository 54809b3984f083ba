// Stand-in for the Minecraft server (NMS, net.minecraft): a server level, the handle of a CraftWorld.
package net.minecraft.server.level;

import net.minecraft.world.level.World;

public class WorldServer extends World {
    public WorldServer(org.bukkit.World world) {
        super(world);
    }
}
