// Stand-in for the Minecraft server (NMS, net.minecraft): an NBT value.
package net.minecraft.nbt;

public abstract class NBTBase {
}
