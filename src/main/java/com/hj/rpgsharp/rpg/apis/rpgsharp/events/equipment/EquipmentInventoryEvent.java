/*
 * Abstract parent that adds an Inventory to RPGPlayerEvent. It declares no HandlerList of its own,
 * leaving each concrete subclass to supply one. The inventory field is protected and non-final, so
 * subclasses can replace it.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.equipment;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.inventory.Inventory;

public abstract class EquipmentInventoryEvent extends RPGPlayerEvent {
    protected Inventory inventory;

    public EquipmentInventoryEvent(RPGPlayer rpgPlayer, Inventory inventory) {
        super(rpgPlayer);
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
