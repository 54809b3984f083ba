// Stand-in for the Bukkit API (org.bukkit.inventory): minimal working version for the RPGSharp host.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * What a player has open: the top inventory (the opened one) above the player's own (bottom).
 * Raw slots count through the top inventory first, then the bottom one as the client shows it
 * (storage 9-35, then hotbar 0-8); with no top (CRAFTING) raw 0-4 are the crafting grid, 5-8 armour,
 * 9-35 storage, 36-44 hotbar, 45 off hand.
 */
public class InventoryView {
    public static final int OUTSIDE = -999;
    private final Inventory top;
    private final Inventory bottom;
    private final HumanEntity player;
    private String title;

    public InventoryView(Inventory top, Inventory bottom, HumanEntity player, String title) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
        this.title = title;
    }

    public Inventory getTopInventory() { return top; }
    public Inventory getBottomInventory() { return bottom; }
    public HumanEntity getPlayer() { return player; }
    public InventoryType getType() { return top.getType(); }
    public String getTitle() { return title; }
    /**
     * Bukkit gives the title the view was opened with, which setTitle does not change. This stub
     * returns the current title, so after setTitle it returns the new one.
     */
    public String getOriginalTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int countSlots() { return top.getType() == InventoryType.CRAFTING ? 46 : top.getSize() + 36; }

    public Inventory getInventory(int rawSlot) {
        if (rawSlot == OUTSIDE || rawSlot < 0 || rawSlot >= countSlots()) return null;
        if (top.getType() == InventoryType.CRAFTING) return rawSlot < 5 ? top : bottom;
        return rawSlot < top.getSize() ? top : bottom;
    }

    public int convertSlot(int rawSlot) {
        if (top.getType() == InventoryType.CRAFTING) {
            if (rawSlot < 5) return rawSlot;
            if (rawSlot < 9) return 39 - (rawSlot - 5);
            if (rawSlot < 36) return rawSlot;
            if (rawSlot < 45) return rawSlot - 36;
            return 40;
        }
        if (rawSlot < top.getSize()) return rawSlot;
        int slot = rawSlot - top.getSize();
        return slot < 27 ? slot + 9 : slot - 27;
    }

    public InventoryType.SlotType getSlotType(int rawSlot) {
        if (rawSlot == OUTSIDE) return InventoryType.SlotType.OUTSIDE;
        if (top.getType() == InventoryType.CRAFTING) {
            if (rawSlot == 0) return InventoryType.SlotType.RESULT;
            if (rawSlot < 5) return InventoryType.SlotType.CRAFTING;
            if (rawSlot < 9) return InventoryType.SlotType.ARMOR;
            if (rawSlot < 36) return InventoryType.SlotType.CONTAINER;
            return rawSlot < 45 ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.ARMOR;
        }
        // Among top slots, only an anvil's raw slot 2 counts as RESULT here and every other top
        // slot as CONTAINER. Bukkit also gives RESULT, FUEL or CRAFTING for the slots of furnaces,
        // workbenches, brewing stands and similar tops.
        if (rawSlot < top.getSize()) return top.getType() == InventoryType.ANVIL && rawSlot == 2 ? InventoryType.SlotType.RESULT : InventoryType.SlotType.CONTAINER;
        return rawSlot - top.getSize() >= 27 ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.CONTAINER;
    }

    public ItemStack getItem(int rawSlot) { Inventory inv = getInventory(rawSlot); return inv == null ? null : inv.getItem(convertSlot(rawSlot)); }
    public void setItem(int rawSlot, ItemStack item) { Inventory inv = getInventory(rawSlot); if (inv != null) inv.setItem(convertSlot(rawSlot), item); }
    public ItemStack getCursor() { return player.getItemOnCursor(); }
    public void setCursor(ItemStack item) { player.setItemOnCursor(item); }
    public void close() { player.closeInventory(); }
}
