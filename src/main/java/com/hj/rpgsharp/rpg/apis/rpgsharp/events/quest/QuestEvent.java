/*
 * Abstract base for quest events, adding a Quest to the player held by RPGPlayerEvent, in a
 * protected field that subclasses may reassign.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.quest;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;

public abstract class QuestEvent extends RPGPlayerEvent {
    protected Quest quest;

    public QuestEvent(RPGPlayer rpgPlayer, Quest quest) {
        super(rpgPlayer);
        this.quest = quest;
    }

    public Quest getQuest() {
        return quest;
    }
}
