/*
 * Bukkit event built without arguments that keeps the list RPGItemLoader.getRPGItems returned when
 * the event was created.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.rpgitem;

import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RPGItemReloadEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    
    public static HandlerList getHandlerList() {
        return handlers;
    }
    
    
    /**
     * The field initializer runs at construction, so the list reference is fixed then and does not
     * change later in this event.
     */
    private final List<RPGItem> rpgItems = RPGItemLoader.getRPGItems();
    
    public List<RPGItem> getRPGItems() {
        return rpgItems;
    }
    
    @Override
    public final HandlerList getHandlers() {
        return handlers;
    }
}
