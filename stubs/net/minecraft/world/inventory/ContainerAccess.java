// Stand-in for the Minecraft server (NMS, net.minecraft): where a menu's block is (level + position).
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPosition;
import net.minecraft.world.level.World;

public class ContainerAccess {
    public final World world;
    public final BlockPosition position;

    private ContainerAccess(World world, BlockPosition position) {
        this.world = world;
        this.position = position;
    }

    public static ContainerAccess a(World world, BlockPosition position) {
        return new ContainerAccess(world, position);
    }
}
