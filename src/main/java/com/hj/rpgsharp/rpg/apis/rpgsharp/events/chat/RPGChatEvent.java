/*
 * Abstract base for chat events that holds an RPGPlayer and the chat text. It owns the only
 * HandlerList among the chat events, since the default, guild and party subclasses declare none
 * and inherit getHandlers from here.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.chat;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.HandlerList;

public abstract class RPGChatEvent extends RPGPlayerEvent {
    private static final HandlerList handlers = new HandlerList();

    protected String chat;

    public RPGChatEvent(RPGPlayer rpgPlayer, String chat) {
        super(rpgPlayer);
        this.chat = chat;
    }

    public String getChat() {
        return chat;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
