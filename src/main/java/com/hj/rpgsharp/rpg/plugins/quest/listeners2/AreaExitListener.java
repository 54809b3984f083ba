/*
 * Reports a player leaving an area to the quest system as one step of AreaExitCondition progress,
 * keyed by the area's id.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners2;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.area.AreaExitEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.AreaExitCondition;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class AreaExitListener implements Listener {

    @EventHandler
    public void onAreaExit(AreaExitEvent event) {
        final RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(event.getPlayer());
        // A player with no loaded RPGPlayer, or one with no quest, ends the handler.
        if (rpgPlayer == null || !rpgPlayer.hasQuest()) return;
        // Every '&' in the id becomes '§', the color-code prefix, so an id of "&aTown" is passed
        // as "§aTown".
        QuestUtil.proceed(rpgPlayer, AreaExitCondition.class, event.getArea().getId().replace("&", "§"), 1);
    }

}
