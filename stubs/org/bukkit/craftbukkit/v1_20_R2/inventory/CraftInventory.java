// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_20_R2.inventory): minimal working version for the RPGSharp host.
package org.bukkit.craftbukkit.v1_20_R2.inventory;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * Slots of items. As in CraftBukkit, setItem stores a copy and getItem returns the stored stack itself
 * (changing it changes the slot); empty slots read as null.
 */
public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final InventoryType type;
    private final String title;
    private final InventoryHolder holder;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title;
    }

    /** Slots that addItem/removeItem/getStorageContents use. */
    protected int storageSize() { return items.length; }
    private static boolean empty(ItemStack item) { return item == null || item.getType() == Material.AIR || item.getAmount() <= 0; }

    public int getSize() { return items.length; }
    /**
     * The limit is fixed at 64 here and nothing can change it, whereas CraftBukkit reads it from
     * the container, where setMaxStackSize can alter it.
     */
    public int getMaxStackSize() { return 64; }
    public String getTitle() { return title; }
    public InventoryType getType() { return type; }
    public InventoryHolder getHolder() { return holder; }
    /**
     * This list starts empty and nothing in this stub adds to it, while in CraftBukkit it holds
     * whoever has the inventory open.
     */
    public List<HumanEntity> getViewers() { return viewers; }
    /**
     * Every inventory here reports no location, even one held by a player or a block, where
     * CraftBukkit gives the holder's place.
     */
    public Location getLocation() { return null; }

    public ItemStack getItem(int index) {
        if (empty(items[index])) items[index] = null;
        return items[index];
    }

    public void setItem(int index, ItemStack item) { items[index] = empty(item) ? null : item.clone(); }

    public ItemStack[] getContents() {
        ItemStack[] out = new ItemStack[items.length];
        for (int i = 0; i < out.length; i++) out[i] = getItem(i);
        return out;
    }

    public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) throw new IllegalArgumentException("Invalid inventory size (" + contents.length + "); expected " + items.length + " or less");
        for (int i = 0; i < items.length; i++) setItem(i, i < contents.length ? contents[i] : null);
    }

    public ItemStack[] getStorageContents() { return Arrays.copyOf(getContents(), storageSize()); }

    public void setStorageContents(ItemStack[] contents) {
        if (contents.length > storageSize()) throw new IllegalArgumentException("Invalid inventory size (" + contents.length + "); expected " + storageSize() + " or less");
        for (int i = 0; i < storageSize(); i++) setItem(i, i < contents.length ? contents[i] : null);
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            // A null entry fails with a NullPointerException at getAmount below, where CraftBukkit
            // first rejects null items with an IllegalArgumentException.
            ItemStack item = add[i];
            int amount = item.getAmount(), max = Math.min(getMaxStackSize(), item.getMaxStackSize());
            for (int slot = 0; slot < storageSize() && amount > 0; slot++) {
                ItemStack in = getItem(slot);
                if (in != null && in.isSimilar(item) && in.getAmount() < max) {
                    int moved = Math.min(amount, max - in.getAmount());
                    in.setAmount(in.getAmount() + moved);
                    amount -= moved;
                }
            }
            for (int slot = 0; slot < storageSize() && amount > 0; slot++) {
                if (getItem(slot) == null) {
                    ItemStack put = item.clone();
                    put.setAmount(Math.min(amount, max));
                    setItem(slot, put);
                    amount -= put.getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(amount);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < remove.length; i++) {
            int amount = remove[i].getAmount();
            for (int slot = 0; slot < storageSize() && amount > 0; slot++) {
                ItemStack in = getItem(slot);
                if (in != null && in.isSimilar(remove[i])) {
                    int taken = Math.min(amount, in.getAmount());
                    in.setAmount(in.getAmount() - taken);
                    if (in.getAmount() <= 0) setItem(slot, null);
                    amount -= taken;
                }
            }
            if (amount > 0) {
                ItemStack rest = remove[i].clone();
                rest.setAmount(amount);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    public boolean contains(Material material) { return first(material) >= 0; }
    public boolean contains(ItemStack item) { return item != null && first(item) >= 0; }

    public boolean contains(Material material, int amount) {
        int total = 0;
        for (ItemStack in : getContents()) if (in != null && in.getType() == material) total += in.getAmount();
        return total >= amount;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        int total = 0;
        for (ItemStack in : getContents()) if (in != null && in.isSimilar(item)) total += in.getAmount();
        return total >= amount;
    }

    public HashMap<Integer, ItemStack> all(Material material) {
        HashMap<Integer, ItemStack> out = new HashMap<>();
        for (int i = 0; i < items.length; i++) if (getItem(i) != null && items[i].getType() == material) out.put(i, items[i]);
        return out;
    }

    public int first(Material material) {
        for (int i = 0; i < items.length; i++) if (getItem(i) != null && items[i].getType() == material) return i;
        return -1;
    }

    public int first(ItemStack item) {
        for (int i = 0; i < items.length; i++) if (getItem(i) != null && items[i].equals(item)) return i;
        return -1;
    }

    public int firstEmpty() {
        for (int i = 0; i < storageSize(); i++) if (getItem(i) == null) return i;
        return -1;
    }

    public boolean isEmpty() {
        for (int i = 0; i < items.length; i++) if (getItem(i) != null) return false;
        return true;
    }

    public void remove(Material material) { for (int i = 0; i < items.length; i++) if (getItem(i) != null && items[i].getType() == material) items[i] = null; }
    public void remove(ItemStack item) { for (int i = 0; i < items.length; i++) if (getItem(i) != null && items[i].equals(item)) items[i] = null; }
    public void clear(int index) { items[index] = null; }
    public void clear() { Arrays.fill(items, null); }
    /**
     * Calling set on this iterator changes only the copied array from getContents, not the slots,
     * unlike Bukkit's inventory iterator, which writes through to the inventory.
     */
    public ListIterator<ItemStack> iterator() { return Arrays.asList(getContents()).listIterator(); }
    @Override public String toString() { return "CraftInventory{" + type + ", " + title + ", " + items.length + "}"; }
}
