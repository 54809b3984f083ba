/*
 * Advances command quest conditions from PlayerCommandPreprocessEvent, which fires for every
 * command a player types, before the command runs.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.CommandCondition;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener {

    @EventHandler
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
        // Getting rpgPlayer
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(event.getPlayer());
        if (rpgPlayer == null) return;
        if (!rpgPlayer.hasQuest()) return;
        // The message is the full typed line including the leading slash and arguments, e.g.
        // "/warp home", so conditions receive exactly that text with an amount of 1.
        QuestUtil.proceed(rpgPlayer, CommandCondition.class, event.getMessage(), 1);
    }

}
