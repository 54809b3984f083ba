// Stand-in for the Bukkit API (org.bukkit.inventory): minimal working version for the RPGSharp host.
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.*;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_20_R2.inventory.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Type, amount, durability, meta, and the item's NBT tags as a map ({@link #getCustomTags()}: what the
 * NMS adapters set through CraftItemStack; String/Double/Integer/Float/List of maps values).
 * Serializable, so BukkitObjectOutputStream writes it with plain Java serialization.
 */
public class ItemStack implements Cloneable, Serializable {
    private Material type;
    private int amount;
    private short durability;
    private CraftMetaItem meta;
    private LinkedHashMap<String, Object> customTags = new LinkedHashMap<>();

    protected ItemStack() { this(Material.AIR); }
    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
    public ItemStack(Material type, int amount, short damage) { this.type = type; this.amount = amount; this.durability = damage; }
    /**
     * The data byte is ignored here, while Bukkit keeps it as the stack's material data.
     */
    @Deprecated public ItemStack(Material type, int amount, short damage, Byte data) { this(type, amount, damage); }
    /** Old API: numeric ids are the stand-in Material's ids ({@link Material#getId()}). */
    @Deprecated public ItemStack(int type) { this(Material.values()[type]); }
    @Deprecated public ItemStack(int type, int amount, short damage, byte data) { this(Material.values()[type], amount, damage); }
    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.durability);
        this.meta = stack.meta == null ? null : stack.meta.clone();
        this.customTags = copyTags(stack.customTags);
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }
    /**
     * Bukkit returns the material's own limit (16 for an ender pearl, for example). Here any type
     * with durability gives 1 and every other type gives 64.
     */
    public int getMaxStackSize() { return type.getMaxDurability() > 0 ? 1 : 64; }

    /** The item's NBT tags (mutable, never null). */
    public Map<String, Object> getCustomTags() { return customTags; }

    /** A copy of the meta (null for air), as Bukkit returns. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) return null;
        return meta == null ? new CraftMetaItem() : meta.clone();
    }

    public boolean hasItemMeta() { return (meta != null && !meta.isEmpty()) || !customTags.isEmpty(); }

    /**
     * This always returns true, whereas Bukkit returns false when the meta does not suit the
     * item's type.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null || type == Material.AIR ? null : ((CraftMetaItem) itemMeta).clone();
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() { return meta == null ? new HashMap<>() : meta.getEnchants(); }
    public boolean containsEnchantment(Enchantment ench) { return meta != null && meta.hasEnchant(ench); }
    public int getEnchantmentLevel(Enchantment ench) { return meta == null ? 0 : meta.getEnchantLevel(ench); }
    /**
     * Bukkit checks the level range and whether the enchantment fits the item, and throws
     * IllegalArgumentException otherwise. Here any level goes on any item, just as with
     * addUnsafeEnchantment.
     */
    public void addEnchantment(Enchantment ench, int level) { addUnsafeEnchantment(ench, level); }
    public void addUnsafeEnchantment(Enchantment ench, int level) {
        if (meta == null) meta = new CraftMetaItem();
        meta.addEnchant(ench, level, true);
    }
    public int removeEnchantment(Enchantment ench) {
        int level = getEnchantmentLevel(ench);
        if (meta != null) meta.removeEnchant(ench);
        return level;
    }

    /** Same type, durability, meta and tags (the amount may differ). */
    public boolean isSimilar(ItemStack stack) {
        if (stack == null) return false;
        if (stack == this) return true;
        CraftMetaItem a = meta == null || meta.isEmpty() ? null : meta, b = stack.meta == null || stack.meta.isEmpty() ? null : stack.meta;
        return type == stack.type && durability == stack.durability && Objects.equals(a, b) && customTags.equals(stack.customTags);
    }

    @Override public boolean equals(Object obj) {
        return obj instanceof ItemStack && ((ItemStack) obj).amount == amount && isSimilar((ItemStack) obj);
    }

    @Override public int hashCode() {
        return Objects.hash(type, amount, durability, meta == null || meta.isEmpty() ? null : meta, customTags);
    }

    @Override public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            copy.customTags = copyTags(customTags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static LinkedHashMap<String, Object> copyTags(Map<String, Object> tags) {
        LinkedHashMap<String, Object> copy = new LinkedHashMap<>();
        tags.forEach((k, v) -> {
            if (v instanceof List) {
                List<Object> list = new ArrayList<>();
                for (Object o : (List<Object>) v) list.add(o instanceof Map ? new LinkedHashMap<>((Map<String, Object>) o) : o);
                v = list;
            }
            copy.put(k, v);
        });
        return copy;
    }

    @Override public String toString() {
        return "ItemStack{" + type.name() + " x " + amount + (durability != 0 ? ", damage=" + durability : "")
                + (hasItemMeta() ? ", " + (meta == null ? "" : meta) + (customTags.isEmpty() ? "" : " tags=" + customTags) : "") + "}";
    }
}
