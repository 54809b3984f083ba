// Stand-in for the Minecraft 1.12.2 server (NMS, net.minecraft.server.v1_12_R1; only the 1.20.2 server runs in the stand-in host, the 1.12 adapters compile against this): a connected player.
package net.minecraft.server.v1_12_R1;

import org.bukkit.entity.Player;

public class EntityPlayer extends EntityHuman implements ICrafting {
    /**
     * Packets sent on this connection are dropped here; the real connection delivers them to the
     * client.
     */
    public PlayerConnection playerConnection = new PlayerConnection();
    private int containerCounter;

    public EntityPlayer(Player player) {
        super(player);
    }

    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }
}
