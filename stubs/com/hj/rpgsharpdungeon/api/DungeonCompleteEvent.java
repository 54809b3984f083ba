// Stand-in for the RPGSharp dungeon add-on (com.hj.rpgsharpdungeon): fired when a party clears a dungeon.
package com.hj.rpgsharpdungeon.api;

import com.hj.rpgsharp.rpg.plugins.party.objects.Party;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class DungeonCompleteEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    private final Party party;
    private final Dungeon dungeon;

    public DungeonCompleteEvent(Party party, Dungeon dungeon) {
        this.party = party;
        this.dungeon = dungeon;
    }

    public Party getParty() {
        return party;
    }

    public Dungeon getDungeon() {
        return dungeon;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
