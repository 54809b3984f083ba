// Stand-in for the Minecraft 1.12.2 server (NMS, net.minecraft.server.v1_12_R1; only the 1.20.2 server runs in the stand-in host, the 1.12 adapters compile against this): tells the client to open a window.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutOpenWindow implements Packet<Object> {
    public final int windowId;
    public final String type;
    public final IChatBaseComponent title;

    public PacketPlayOutOpenWindow(int windowId, String type, IChatBaseComponent title) {
        this.windowId = windowId;
        this.type = type;
        this.title = title;
    }
}
