/*
 * Cancellable event for removing a member from a Party; the leader who kicks is the event's
 * RPGPlayer, and the removed member is held in kicked.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.party;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PartyKickEvent extends PartyEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private boolean cancelled;
    /**
     * The removed member, distinct from the kicking leader that the parent stores.
     */
    private final RPGPlayer kicked;

    public PartyKickEvent(Party party, RPGPlayer leader, RPGPlayer kicked) {
        // The leader, not the kicked player, is passed up as the event's player.
        super(leader, party);
        this.kicked = kicked;
    }

    public RPGPlayer getKicked() {
        return kicked;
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
