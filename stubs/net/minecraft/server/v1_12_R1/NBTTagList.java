// Stand-in for the Minecraft 1.12.2 server (NMS, net.minecraft.server.v1_12_R1; only the 1.20.2 server runs in the stand-in host, the 1.12 adapters compile against this): an NBT list, with 1.12 names over the modern stand-in list.
package net.minecraft.server.v1_12_R1;

public class NBTTagList extends NBTBase {
    final net.minecraft.nbt.NBTTagList list;

    NBTTagList(net.minecraft.nbt.NBTTagList list) {
        this.list = list;
    }

    public void add(NBTBase tag) {
        // Only compounds can be added here; a real list takes any NBTBase.
        list.add(((NBTTagCompound) tag).tag);
    }
}
