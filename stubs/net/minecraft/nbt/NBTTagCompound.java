// Stand-in for the Minecraft server (NMS, net.minecraft): an NBT compound. Values are kept as Bukkit's item tags hold them
// (String, Double, Integer, Float, UUID, a list as List<Map<String, Object>>), so the copy to and from a Bukkit ItemStack is a deep copy.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class NBTTagCompound extends NBTBase {
    final Map<String, Object> map;

    public NBTTagCompound() {
        this(new LinkedHashMap<>());
    }

    private NBTTagCompound(Map<String, Object> map) {
        this.map = map;
    }

    /** stand-in helper: a compound holding a copy of the given tag values */
    public static NBTTagCompound fromMap(Map<String, Object> values) {
        return new NBTTagCompound(copy(values));
    }

    /** stand-in helper: a copy of this compound's values */
    public Map<String, Object> toMap() {
        return copy(map);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> values) {
        Map<String, Object> result = new LinkedHashMap<>();
        values.forEach((key, value) -> {
            if (value instanceof List) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> element : (List<Map<String, Object>>) value)
                    list.add(copy(element));
                value = list;
            }
            result.put(key, value);
        });
        return result;
    }

    public void a(String key, String value) {
        map.put(key, value);
    }

    public void a(String key, double value) {
        map.put(key, value);
    }

    public void a(String key, int value) {
        map.put(key, value);
    }

    public void a(String key, float value) {
        map.put(key, value);
    }

    /** a UUID (NBT keeps it as an int array; here the UUID itself) */
    public void a(String key, UUID value) {
        map.put(key, value);
    }

    public void a(String key, NBTBase value) {
        map.put(key, value instanceof NBTTagList ? ((NBTTagList) value).list : ((NBTTagCompound) value).map);
    }

    /** contains key */
    public boolean e(String key) {
        return map.containsKey(key);
    }

    /** string ("" if absent or not a string) */
    public String l(String key) {
        return map.get(key) instanceof String ? (String) map.get(key) : "";
    }

    /** double (0 if absent or not a number) */
    public double k(String key) {
        return map.get(key) instanceof Number ? ((Number) map.get(key)).doubleValue() : 0;
    }

    /** remove */
    public void r(String key) {
        map.remove(key);
    }

    /** list (a new empty one if absent) */
    @SuppressWarnings("unchecked")
    public NBTTagList c(String key, int type) {
        // The type argument is ignored here; the server's own method also gives an empty list when
        // the elements are of another type.
        return map.get(key) instanceof List ? new NBTTagList((List<Map<String, Object>>) map.get(key)) : new NBTTagList();
    }

    /** keys */
    public Set<String> d() {
        return map.keySet();
    }
}
