/*
 * When a character loads, clears DAY or WEEK quest completions if isDayClearTime or
 * isWeekClearTime holds. It then adds to the player's active quests any condition id that the
 * quest lists but the player has not yet recorded, with its count set to zero.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.quest.QuestType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterLoadEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.quest.objects.PlayerQuest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CharacterLoadQuestListener implements Listener {
	
	@EventHandler
	public void onCharacterLoad(CharacterLoadEvent event) {
		RPGPlayer rpgPlayer = event.getRPGPlayer();
		PlayerQuest playerQuest = rpgPlayer.getPlayerQuest();
		
		// The resets run before the empty check, so a player with no active quests still has
		// completed daily and weekly quests cleared.
		if(rpgPlayer.isDayClearTime()) QuestUtil.initCompleteQuests(rpgPlayer, QuestType.DAY);
		if(rpgPlayer.isWeekClearTime()) QuestUtil.initCompleteQuests(rpgPlayer, QuestType.WEEK);
		
		if(playerQuest.isEmpty()) return;
		
		// register conditions added to a quest since the player accepted it
        for(Quest quest : playerQuest.getQuests()) {
        	for(String conditionId : quest.getConditionIdList()) {
				// Ids already recorded are skipped, so their existing progress counts are kept.
				if(playerQuest.getConditions().get(quest.getName()).contains(conditionId)) continue;
				playerQuest.addConditionID(quest.getName(), conditionId);
				playerQuest.setCount(conditionId, 0);
			}
        }
	}
	
}
