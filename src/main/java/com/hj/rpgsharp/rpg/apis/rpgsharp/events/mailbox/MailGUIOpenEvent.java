/*
 * Non-cancellable Bukkit event carrying the player and the Inventory of a mail GUI being opened,
 * with its own HandlerList.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.mailbox;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

public class MailGUIOpenEvent extends RPGPlayerEvent {
    private static final HandlerList handlers = new HandlerList();

    private final Inventory inventory;

    public MailGUIOpenEvent(RPGPlayer rpgPlayer, Inventory inventory) {
        super(rpgPlayer);
        // Stores the same player that super already received into the inherited rpgPlayer field,
        // which must therefore be visible to this subclass.
        this.rpgPlayer = rpgPlayer;
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
