// Stand-in for the Minecraft server (NMS, net.minecraft): an NBT list of compounds, kept as the compounds' value maps.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NBTTagList extends NBTBase {
    final List<Map<String, Object>> list;

    public NBTTagList() {
        this(new ArrayList<>());
    }

    NBTTagList(List<Map<String, Object>> list) {
        this.list = list;
    }

    public boolean add(NBTBase tag) {
        return list.add(((NBTTagCompound) tag).map);
    }
}
