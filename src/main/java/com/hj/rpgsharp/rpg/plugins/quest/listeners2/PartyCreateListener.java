/*
 * Advances PartyCreateCondition progress by one for the player who created a party.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners2;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.party.PartyCreateEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.PartyCreateCondition;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PartyCreateListener implements Listener {

    @EventHandler
    public void onPartyCreate(PartyCreateEvent event) {
        // The loaded RPGPlayer goes straight to proceed with no null or quest check, and no key
        // string is passed.
        QuestUtil.proceed(RPGPlayerLoader.getRPGPlayer(event.getPlayer()), PartyCreateCondition.class, 1);
    }

}
