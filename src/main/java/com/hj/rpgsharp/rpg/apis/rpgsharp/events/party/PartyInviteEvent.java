/*
 * Cancellable event for a party invitation; the inviter takes PartyEvent's player slot while the
 * invited player is kept in target, so both sides can be reached from one event.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.party;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;

import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PartyInviteEvent extends PartyEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private boolean cancelled;
    /**
     * The invited player; the inviter is the RPGPlayer stored by the parent.
     */
    private final RPGPlayer target;

    public PartyInviteEvent(Party party, RPGPlayer inviter, RPGPlayer target) {
        // The parent expects the player first and then the party, the reverse of this
        // constructor's order.
        super(inviter, party);
        this.target = target;
    }

    public RPGPlayer getTarget() {
        return target;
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
