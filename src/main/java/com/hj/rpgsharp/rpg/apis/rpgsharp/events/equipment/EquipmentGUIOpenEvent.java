/*
 * Event for an equipment inventory view that passes the RPGPlayer and Inventory to
 * EquipmentInventoryEvent. It declares its own HandlerList, separate from
 * EquipmentGUIRefreshEvent's, and has no cancel flag.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.equipment;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

public class EquipmentGUIOpenEvent extends EquipmentInventoryEvent {
    private static final HandlerList handlers = new HandlerList();

    public EquipmentGUIOpenEvent(RPGPlayer rpgPlayer, Inventory inventory) {
        super(rpgPlayer, inventory);
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
