/*
 * Advances PartyJoinCondition progress by one for the player who joined a party.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners2;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.party.PartyJoinEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.PartyJoinCondition;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PartyJoinListener implements Listener {

    @EventHandler
    public void onPartyJoin(PartyJoinEvent event) {
        // The loaded RPGPlayer goes straight to proceed with no null or quest check, and no key
        // string is passed.
        QuestUtil.proceed(RPGPlayerLoader.getRPGPlayer(event.getPlayer()), PartyJoinCondition.class, 1);
    }

}
