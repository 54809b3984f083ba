/*
 * Concrete chat event adding nothing to RPGChatEvent; it shares that class's handler list.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.chat;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

public class RPGDefaultChatEvent extends RPGChatEvent {
    public RPGDefaultChatEvent(RPGPlayer rpgPlayer, String chat) {
        super(rpgPlayer, chat);
    }
}
