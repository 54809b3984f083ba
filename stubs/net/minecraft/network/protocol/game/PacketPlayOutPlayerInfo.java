// Stand-in for the Minecraft server (NMS, net.minecraft, up to 1.19.2): player-list entry update (a = add player, b = remove player).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.EntityPlayer;

public class PacketPlayOutPlayerInfo implements Packet<Object> {
    public final EnumPlayerInfoAction action;
    public final EntityPlayer[] players;

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
        this.action = action;
        this.players = players;
    }

    public enum EnumPlayerInfoAction {
        /**
         * The server's enum has three more actions.
         */
        a, b
    }
}
