/*
 * Cancellable Bukkit event carrying an ItemStack and its data code string; listeners can replace
 * the stack or cancel the event. getRPGItem looks the item up through RPGItemLoader from whichever
 * stack is current, so a stack set by an earlier listener is the one resolved.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.rpgitem;

import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class RPGItemUpdateEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private boolean cancelled;
    
    private ItemStack itemStack;
    /**
     * The data code is final and keeps its constructor value after setItemStack swaps the stack,
     * so the two can stop matching.
     */
    private final String dataCode;
    
    public RPGItemUpdateEvent(ItemStack itemStack, String dataCode) {
        this.itemStack = itemStack;
        this.dataCode = dataCode;
    }
    
    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }
    
    public String getDataCode() {
        return dataCode;
    }
    
    public ItemStack getItemStack() {
        return itemStack;
    }
    
    /**
     * The lookup runs on every call, not once at construction, so it uses the stack as it is at
     * that moment.
     */
    public RPGItem getRPGItem() {
        return RPGItemLoader.getRPGItem(itemStack);
    }
    
    @Override
    public final HandlerList getHandlers() {
        return handlers;
    }
    
    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
