/*
 * Abstract base for guild player events; it adds a Guild to the player held by RPGPlayerEvent, in
 * a protected field that subclasses may reassign.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;

public abstract class GuildEvent extends RPGPlayerEvent {
    protected Guild guild;

    public GuildEvent(RPGPlayer rpgPlayer, Guild guild) {
        super(rpgPlayer);
        this.guild = guild;
    }

    public Guild getGuild() {
        return guild;
    }
}
