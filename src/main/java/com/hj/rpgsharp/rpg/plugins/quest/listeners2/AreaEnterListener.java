/*
 * Reports a player entering an area to the quest system as one step of AreaEnterCondition
 * progress, keyed by the area's id.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners2;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.area.AreaEnterEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.AreaEnterCondition;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class AreaEnterListener implements Listener {

    @EventHandler
    public void onAreaEnter(AreaEnterEvent event) {
        final RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(event.getPlayer());
        // A player with no loaded RPGPlayer, or one with no quest, ends the handler.
        if (rpgPlayer == null || !rpgPlayer.hasQuest()) return;
        // Every '&' in the id becomes '§', the color-code prefix, so an id of "&aTown" is passed
        // as "§aTown".
        QuestUtil.proceed(rpgPlayer, AreaEnterCondition.class, event.getArea().getId().replace("&", "§"), 1);
    }

}
