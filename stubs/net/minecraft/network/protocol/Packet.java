// Stand-in for the Minecraft server (NMS, net.minecraft): a packet sent to a client (T: the listener type that handles it).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
