// Stand-in for the Minecraft server (NMS, net.minecraft): a player's network connection. The stand-in has no client on the other end,
// so a sent packet goes nowhere; what the player sees comes from the Bukkit stand-in.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

public class PlayerConnection {
    /** send (up to 1.20.1) */
    public void a(Packet<?> packet) {
    }

    /** send (1.20.2) */
    public void b(Packet<?> packet) {
    }
}
