/*
 * Advances sprint-toggle quest conditions by one for each toggle by a player with quests.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.ToggleSprintCondition;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSprintEvent;

public class ToggleSprintListener implements Listener {

    /**
     * The event fires both when sprinting starts and when it stops, and the new state is not
     * checked, so starting and then stopping adds 2.
     */
    @EventHandler
    public void onPlayerToggleSprint(PlayerToggleSprintEvent event) {

        // Getting rpgPlayer
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(event.getPlayer());
        if (rpgPlayer == null) return;

        // if has a quest
        if (rpgPlayer.getPlayerQuest().isEmpty()) return;

        // PROCEED
        QuestUtil.proceed(rpgPlayer, ToggleSprintCondition.class, 1);

    }
}
