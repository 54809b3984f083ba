// Stand-in for the Minecraft server (NMS, net.minecraft): tells the client to open a menu window.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.Containers;

public class PacketPlayOutOpenWindow implements Packet<Object> {
    public final int containerId;
    public final Containers<?> type;
    public final IChatBaseComponent title;

    public PacketPlayOutOpenWindow(int containerId, Containers<?> type, IChatBaseComponent title) {
        this.containerId = containerId;
        this.type = type;
        this.title = title;
    }
}
