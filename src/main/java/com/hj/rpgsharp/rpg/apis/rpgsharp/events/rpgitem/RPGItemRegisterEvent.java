/*
 * Non-cancellable Bukkit event carrying an RPGItem. On each call, getFakeItem and getItemStack
 * walk from the item to its FakeItem and then to that FakeItem's ItemStack, so they follow the
 * item's current state.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.rpgitem;

import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.FakeItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class RPGItemRegisterEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    
    @Override
    public final HandlerList getHandlers() {
        return handlers;
    }
    
    public static HandlerList getHandlerList() {
        return handlers;
    }
    
    private final RPGItem rpgItem;
    
    public RPGItemRegisterEvent(RPGItem rpgItem) {
        this.rpgItem = rpgItem;
    }
    
    public RPGItem getRPGItem() {
        return rpgItem;
    }
    
    public FakeItem getFakeItem() {
        return rpgItem.getFakeItem();
    }
    
    public ItemStack getItemStack() {
        return getFakeItem().getItemStack();
    }
}
