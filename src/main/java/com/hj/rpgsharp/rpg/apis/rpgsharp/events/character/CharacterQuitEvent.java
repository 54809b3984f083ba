/*
 * Carries just an RPGPlayer through the parent constructor and offers no cancel flag. Because it
 * declares its own HandlerList, a listener for CharacterLoadEvent never receives this event
 * despite the identical shape.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.character;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.HandlerList;

public class CharacterQuitEvent extends RPGPlayerEvent {
    private static final HandlerList handlers = new HandlerList();

    public CharacterQuitEvent(RPGPlayer rpgPlayer) {
        super(rpgPlayer);
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
