// Stand-in for the Minecraft server (NMS, net.minecraft): a player's own inventory.
package net.minecraft.world.entity.player;

public class PlayerInventory {
    public final EntityHuman player;

    public PlayerInventory(EntityHuman player) {
        this.player = player;
    }
}
