/*
 * Chat event that also records the Guild passed in, exposed through getGuild; it uses
 * RPGChatEvent's handler list rather than its own.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.chat;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;

public class RPGGuildChatEvent extends RPGChatEvent {
    private final Guild guild;
    
    public RPGGuildChatEvent(RPGPlayer rpgPlayer, String chat, Guild guild) {
        super(rpgPlayer, chat);
        this.guild = guild;
    }

    public Guild getGuild() {
        return guild;
    }
}
