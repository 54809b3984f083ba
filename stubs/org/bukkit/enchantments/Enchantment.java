// Stand-in for the Bukkit API (org.bukkit.enchantments): minimal working version for the RPGSharp host.
package org.bukkit.enchantments;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** Enchantments by their Bukkit name; each constant is a single instance (also after deserialization). */
public final class Enchantment implements Serializable {
    private static final Map<String, Enchantment> byName = new LinkedHashMap<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL", 4);
    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", 5);
    public static final Enchantment DIG_SPEED = new Enchantment("DIG_SPEED", 5);
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY", 3);
    public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment("LOOT_BONUS_BLOCKS", 3);
    public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE", 5);
    public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE", 1);
    public static final Enchantment LUCK = new Enchantment("LUCK", 3);
    public static final Enchantment LURE = new Enchantment("LURE", 3);
    public static final Enchantment MENDING = new Enchantment("MENDING", 1);

    private final String name;
    private final int maxLevel;

    private Enchantment(String name, int maxLevel) {
        this.name = name;
        this.maxLevel = maxLevel;
        byName.put(name, this);
    }

    public static Enchantment getByName(String name) { return byName.get(name); }
    /**
     * Only the ten constants declared above are returned here; Bukkit returns every registered
     * enchantment.
     */
    public static Enchantment[] values() { return byName.values().toArray(new Enchantment[0]); }
    public String getName() { return name; }
    public int getMaxLevel() { return maxLevel; }
    public int getStartLevel() { return 1; }
    private Object readResolve() { return byName.get(name); }
    @Override public String toString() { return "Enchantment[" + name + "]"; }
}
