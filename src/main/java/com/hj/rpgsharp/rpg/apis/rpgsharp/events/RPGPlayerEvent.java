/*
 * Abstract base for events about one RPG player. It stores the player given to the constructor and
 * returns it directly, or as the Bukkit Player obtained through toPlayer.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class RPGPlayerEvent extends Event {

    protected RPGPlayer rpgPlayer;

    public RPGPlayerEvent(RPGPlayer rpgPlayer) {
        this.rpgPlayer = rpgPlayer;
    }

    @Nullable
    public RPGPlayer getRPGPlayer() {
        return rpgPlayer;
    }

    @Nullable
    public Player getPlayer() {
        return rpgPlayer.toPlayer();
    }

}
