/*
 * Counts chat messages toward chat quest conditions, passing the raw message text with an amount
 * of 1 for players who have a quest.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.ChatCondition;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    @EventHandler
    public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
        // Getting rpgPlayer
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(event.getPlayer());
        if (rpgPlayer == null) return;
        if (!rpgPlayer.hasQuest()) return;
        // The chat event fires off the main server thread, so runTask moves the progress call onto
        // the main thread; the lambda captures the player and message.
        Bukkit.getScheduler().runTask(RPGSharpPlugin.getInstance(),
                () -> QuestUtil.proceed(rpgPlayer, ChatCondition.class, event.getMessage(), 1));
    }

}
