// Stand-in for the Minecraft 1.12.2 server (NMS, net.minecraft.server.v1_12_R1; only the 1.20.2 server runs in the stand-in host, the 1.12 adapters compile against this): an NBT compound, with 1.12 names over the modern stand-in compound.
package net.minecraft.server.v1_12_R1;

import java.util.Set;

public class NBTTagCompound extends NBTBase {
    final net.minecraft.nbt.NBTTagCompound tag;

    public NBTTagCompound() {
        this(new net.minecraft.nbt.NBTTagCompound());
    }

    NBTTagCompound(net.minecraft.nbt.NBTTagCompound tag) {
        this.tag = tag;
    }

    public void setString(String key, String value) {
        tag.a(key, value);
    }

    public void setDouble(String key, double value) {
        tag.a(key, value);
    }

    public void setInt(String key, int value) {
        tag.a(key, value);
    }

    public void setFloat(String key, float value) {
        tag.a(key, value);
    }

    public void set(String key, NBTBase value) {
        // Only lists and compounds are accepted here; any other NBTBase throws, unlike the real
        // set.
        tag.a(key, value instanceof NBTTagList ? ((NBTTagList) value).list : ((NBTTagCompound) value).tag);
    }

    public String getString(String key) {
        return tag.l(key);
    }

    public double getDouble(String key) {
        return tag.k(key);
    }

    public boolean hasKey(String key) {
        return tag.e(key);
    }

    public void remove(String key) {
        tag.r(key);
    }

    public NBTTagList getList(String key, int type) {
        return new NBTTagList(tag.c(key, type));
    }

    /** keys */
    public Set<String> c() {
        return tag.d();
    }
}
