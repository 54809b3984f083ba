// Stand-in for the Minecraft 1.12.2 server (NMS, net.minecraft.server.v1_12_R1; only the 1.20.2 server runs in the stand-in host, the 1.12 adapters compile against this): player-list entry update.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutPlayerInfo implements Packet<Object> {
    public final EnumPlayerInfoAction action;
    public final EntityPlayer[] players;

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
        this.action = action;
        this.players = players;
    }

    public enum EnumPlayerInfoAction {
        ADD_PLAYER, REMOVE_PLAYER
    }
}
