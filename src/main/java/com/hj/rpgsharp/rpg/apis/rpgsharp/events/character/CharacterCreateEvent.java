/*
 * Cancellable event raised with an RPGPlayer plus the chosen job and nickname strings, which stay
 * fixed after construction. Listeners can flip the cancelled flag, which starts false, and read it
 * back through isCancelled; acting on the flag is left to whoever fires the event.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.character;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class CharacterCreateEvent extends RPGPlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private boolean cancelled;
    private final String job, nickname;

    public CharacterCreateEvent(RPGPlayer rpgPlayer, String job, String nickname) {
        super(rpgPlayer);

        this.job = job;
        this.nickname = nickname;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    public String getJob() {
        return job;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Overrides the parent's getPlayer by converting the stored RPGPlayer with toPlayer on every
     * call instead of caching the result.
     */
    @Override
    public Player getPlayer() {
        return rpgPlayer.toPlayer();
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
