// Stand-in for the Bukkit API (org.bukkit.event.inventory): minimal working version for the RPGSharp host.
package org.bukkit.event.inventory;

import java.util.*;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryDragEvent extends InventoryInteractEvent {
    private final DragType type;
    private final Map<Integer, ItemStack> addedItems;
    /**
     * This set is a mutable HashSet, and getInventorySlots hands it out as is. Bukkit builds an
     * immutable set of the converted slots.
     */
    private final Set<Integer> containerSlots = new HashSet<>();
    private final ItemStack oldCursor;
    private ItemStack newCursor;

    public InventoryDragEvent(InventoryView what, ItemStack newCursor, ItemStack oldCursor, boolean right, Map<Integer, ItemStack> slots) {
        super(what);
        this.type = right ? DragType.SINGLE : DragType.EVEN;
        this.newCursor = newCursor;
        this.oldCursor = oldCursor;
        this.addedItems = slots;
        for (Integer raw : slots.keySet()) containerSlots.add(what.convertSlot(raw));
    }

    public Map<Integer, ItemStack> getNewItems() { return Collections.unmodifiableMap(addedItems); }
    public Set<Integer> getRawSlots() { return addedItems.keySet(); }
    public Set<Integer> getInventorySlots() { return containerSlots; }
    public ItemStack getCursor() { return newCursor; }
    public void setCursor(ItemStack newCursor) { this.newCursor = newCursor; }
    public ItemStack getOldCursor() { return oldCursor.clone(); }
    public DragType getType() { return type; }

    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
