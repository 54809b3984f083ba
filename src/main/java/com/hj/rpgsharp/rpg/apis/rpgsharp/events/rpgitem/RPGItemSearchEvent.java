/*
 * Bukkit event holding a list of data code strings that listeners can read or replace outright.
 * The list is held by reference and is not copied here.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.rpgitem;

import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RPGItemSearchEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    
    private List<String> dataCodes;
    
    public RPGItemSearchEvent(List<String> dataCodes) {
        this.dataCodes = dataCodes;
    }
    
    public List<String> getDataCodes() {
        return dataCodes;
    }
    
    /**
     * Swaps the whole list reference, and a null argument is stored as is.
     */
    public void setDataCodes(List<String> dataCodes) {
        this.dataCodes = dataCodes;
    }

    @Override
    public final HandlerList getHandlers() {
        return handlers;
    }
    
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
