/*
 * Chat event that also records a Party, stored unchanged and returned by getParty, and dispatched
 * through RPGChatEvent's inherited handler list.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.chat;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;

public class RPGPartyChatEvent extends RPGChatEvent {
    private final Party party;

    public RPGPartyChatEvent(RPGPlayer rpgPlayer, String chat, Party party) {
        super(rpgPlayer, chat);
        this.party = party;
    }

    public Party getParty() {
        return party;
    }
}
