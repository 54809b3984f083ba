// Stand-in for the Minecraft server (NMS, net.minecraft): a container of items.
package net.minecraft.world;

public interface IInventory {
}
