// Stand-in for the Minecraft 1.12.2 server (NMS, net.minecraft.server.v1_12_R1; only the 1.20.2 server runs in the stand-in host, the 1.12 adapters compile against this): an NBT value.
package net.minecraft.server.v1_12_R1;

public abstract class NBTBase {
}
