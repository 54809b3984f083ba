/*
 * Handles RPGWeekEvent by calling QuestUtil.initCompleteQuests with QuestType.WEEK for every RPG
 * player currently online, the weekly counterpart of the day reset. Character load separately
 * applies the same reset when isWeekClearTime holds.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.quest.QuestType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGWeekEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.storage.QuestPaths;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class WeekClearListener extends QuestPaths implements Listener {
	
	@EventHandler
	public void onWeekClear(RPGWeekEvent event) {
		for(RPGPlayer rpgPlayer : RPGPlayerLoader.getOnlineRPGPlayers()) {
			QuestUtil.initCompleteQuests(rpgPlayer, QuestType.WEEK);
		}
	}
	
}
