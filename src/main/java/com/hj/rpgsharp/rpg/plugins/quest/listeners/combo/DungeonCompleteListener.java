/*
 * Credits a finished dungeon to the whole party: each member name is resolved to an RPGPlayer, and
 * DungeonCompleteCondition progress keyed by the dungeon name rises by one.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners.combo;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.DungeonCompleteCondition;
import com.hj.rpgsharpdungeon.api.DungeonCompleteEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class DungeonCompleteListener implements Listener {

    @EventHandler
    public void onDungeonComplete(DungeonCompleteEvent event) {
        for (String memberName : event.getParty().getMembers()) {
            final RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(memberName);
            // A member without quest data is skipped with continue, so the rest of the party still
            // gets credit.
            if (rpgPlayer.getPlayerQuest().isEmpty()) continue;
            QuestUtil.proceed(rpgPlayer, DungeonCompleteCondition.class, event.getDungeon().getName(), 1);
        }
    }
}
