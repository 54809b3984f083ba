// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_20_R2.inventory): minimal working version for the RPGSharp host.
package org.bukkit.craftbukkit.v1_20_R2.inventory;

import java.io.Serializable;
import java.util.*;
import org.bukkit.Color;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/** The one ItemMeta of the stand-in (also the leather colour): name, lore, flags, enchants, unbreakable, model data. */
public class CraftMetaItem implements LeatherArmorMeta, Serializable {
    private String displayName;
    private String localizedName;
    private ArrayList<String> lore;
    private Integer customModelData;
    private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;
    /**
     * Because this one class also serves as LeatherArmorMeta, any item's meta here takes a colour,
     * and an unset colour reads as null, whereas CraftBukkit gives only leather armour a colour
     * and returns the default leather colour when none is set.
     */
    private Color color;

    public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
    public String getDisplayName() { return displayName == null ? "" : displayName; }
    public void setDisplayName(String name) { this.displayName = name; }
    public boolean hasLocalizedName() { return localizedName != null && !localizedName.isEmpty(); }
    public String getLocalizedName() { return localizedName == null ? "" : localizedName; }
    public void setLocalizedName(String name) { this.localizedName = name; }
    public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }
    public boolean hasCustomModelData() { return customModelData != null; }
    public int getCustomModelData() {
        if (customModelData == null) throw new IllegalStateException("We don't have CustomModelData! Check hasCustomModelData first!");
        return customModelData;
    }
    public void setCustomModelData(Integer data) { this.customModelData = data; }
    public boolean hasEnchants() { return !enchants.isEmpty(); }
    public boolean hasEnchant(Enchantment ench) { return enchants.containsKey(ench); }
    public int getEnchantLevel(Enchantment ench) { return enchants.getOrDefault(ench, 0); }
    public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel())) return false;
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }
    public boolean removeEnchant(Enchantment ench) { return enchants.remove(ench) != null; }
    public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(Arrays.asList(itemFlags)); }
    public void removeItemFlags(ItemFlag... itemFlags) { flags.removeAll(Arrays.asList(itemFlags)); }
    public Set<ItemFlag> getItemFlags() { return EnumSet.copyOf(flags); }
    public boolean hasItemFlag(ItemFlag flag) { return flags.contains(flag); }
    public boolean isUnbreakable() { return unbreakable; }
    public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
    public Color getColor() { return color; }
    public void setColor(Color color) { this.color = color; }

    /** Nothing set: an item with this meta has no meta. */
    public boolean isEmpty() {
        return !hasDisplayName() && !hasLocalizedName() && !hasLore() && customModelData == null && enchants.isEmpty()
                && flags.isEmpty() && !unbreakable && color == null;
    }

    @Override public CraftMetaItem clone() {
        try {
            CraftMetaItem copy = (CraftMetaItem) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = EnumSet.copyOf(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    private List<Object> state() {
        return Arrays.asList(hasDisplayName() ? displayName : null, hasLocalizedName() ? localizedName : null, lore,
                customModelData, enchants, flags, unbreakable, color);
    }

    @Override public boolean equals(Object o) { return o instanceof CraftMetaItem && state().equals(((CraftMetaItem) o).state()); }
    @Override public int hashCode() { return state().hashCode(); }
    @Override public String toString() {
        return "meta{name=" + displayName + ", lore=" + lore + (enchants.isEmpty() ? "" : ", enchants=" + enchants)
                + (flags.isEmpty() ? "" : ", flags=" + flags) + (unbreakable ? ", unbreakable" : "")
                + (customModelData != null ? ", model=" + customModelData : "") + (color != null ? ", " + color : "") + "}";
    }
}
