// Stand-in for the Minecraft server (NMS, net.minecraft, 1.19.3+): player-list entry update; nested enum a = action (a = add player, b = initialize chat).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.EntityPlayer;

public class ClientboundPlayerInfoUpdatePacket implements Packet<Object> {
    public final ClientboundPlayerInfoUpdatePacket.a action;
    public final EntityPlayer player;

    public ClientboundPlayerInfoUpdatePacket(ClientboundPlayerInfoUpdatePacket.a action, EntityPlayer player) {
        this.action = action;
        this.player = player;
    }

    public enum a {
        /**
         * The server's enum has four more actions.
         */
        a, b
    }
}
