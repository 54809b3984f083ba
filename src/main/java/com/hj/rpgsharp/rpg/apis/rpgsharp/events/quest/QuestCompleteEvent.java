/*
 * Cancellable event for an RPGPlayer completing a Quest; QuestEvent holds the pair, and the
 * separate handler list here keeps completion listeners apart from the accept and fail listeners.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.quest;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class QuestCompleteEvent extends QuestEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    /**
     * Defaults to false; the firing code must read isCancelled for a veto to matter.
     */
    private boolean cancelled;

    public QuestCompleteEvent(RPGPlayer rpgPlayer, Quest quest) {
        super(rpgPlayer, quest);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
