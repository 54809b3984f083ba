/*
 * Handles RPGDayEvent by calling QuestUtil.initCompleteQuests with QuestType.DAY for every RPG
 * player currently online; character load separately applies the same reset when isDayClearTime
 * holds.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.quest.QuestType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGDayEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class DayClearListener implements Listener {
	
	@EventHandler
	public void onDayClear(RPGDayEvent event) {
		for (RPGPlayer rpgPlayer : RPGPlayerLoader.getOnlineRPGPlayers()) {
			QuestUtil.initCompleteQuests(rpgPlayer, QuestType.DAY);
		}
	}

}
