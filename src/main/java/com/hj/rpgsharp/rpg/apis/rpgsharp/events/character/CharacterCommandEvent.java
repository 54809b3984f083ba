/*
 * Cancellable event for a character command that carries both a Bukkit Player and that player's
 * RPGPlayer; a listener that cancels it signals that the command should not go ahead.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.character;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class CharacterCommandEvent extends RPGPlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private boolean cancelled;
    /**
     * Kept apart from the RPGPlayer so that getPlayer returns exactly the Player handed in, not
     * one derived from the character.
     */
    private final Player player;

    public CharacterCommandEvent(Player player, RPGPlayer rpgPlayer) {
        super(rpgPlayer);
        this.player = player;
    }

    @Override
    public Player getPlayer() {
        return player;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        // Any listener can flip the flag either way; the value left after all listeners have run
        // is the one the caller sees.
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
