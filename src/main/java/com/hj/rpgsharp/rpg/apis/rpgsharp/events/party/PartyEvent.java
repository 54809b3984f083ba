/*
 * Abstract base for party events, adding a Party to the player held by RPGPlayerEvent, in a
 * protected field that subclasses may reassign.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.party;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;

public abstract class PartyEvent extends RPGPlayerEvent {
    protected Party party;

    public PartyEvent(RPGPlayer rpgPlayer, Party party) {
        super(rpgPlayer);
        this.party = party;
    }

    public Party getParty() {
        return party;
    }
}
