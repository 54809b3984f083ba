/*
 * Opens quest menus when a player sneaks and right-clicks a named entity with the main hand. If
 * that name has quests, the quest list opens. Otherwise, if one of the player's active quests has
 * an uncleared talk condition aimed at that name, its talk menu opens; when neither applies, an
 * NPC_QUEST message is sent.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.QuestMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.gui.QuestListMenu;
import com.hj.rpgsharp.rpg.plugins.quest.gui.TalkConditionMenu;
import com.hj.rpgsharp.rpg.plugins.quest.objects.PlayerQuest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.Condition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.TalkCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.ConditionLoader;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

public class NpcTalkListener implements Listener {
	
	@EventHandler
	public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent event) {
		Entity clickedEntity = event.getRightClicked();
		// Checking the hand keeps the off-hand interaction from handling the same click a second
		// time.
		if(event.getHand() != EquipmentSlot.HAND) return;
		if(!event.getPlayer().isSneaking()) return;
		
		String entityName = clickedEntity.getCustomName();
		if(entityName == null) return;
		
		Player player = event.getPlayer();
		RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
		if(rpgPlayer == null) return;

		// Quest lookups use the name with section signs turned into ampersands, so an entity named
		// §eGuide is looked up as &eGuide.
		if (QuestUtil.hasQuest(entityName.replace("§","&"))) {
			QuestListMenu.open(player, entityName, QuestUtil.getQuests(entityName.replace("§","&")));
			return;
		}
		String talkConditionId = findTalkConditionId(rpgPlayer.getPlayerQuest(), entityName);
		if (talkConditionId != null) {
			TalkConditionMenu.open(player, talkConditionId);
			return;
		}
		QuestMessage.NPC_QUEST.sendMessage(event.getPlayer());
	}
	
	/**
	 * Returns the id of the first TalkCondition, in quest and condition order, that is not yet
	 * cleared for this player and whose text, with & turned to §, equals the entity's name.
	 * Returns null when none matches.
	 */
	private String findTalkConditionId(PlayerQuest playerQuest, String entityName) {
		for (Quest quest : playerQuest.getQuests()) {
			for (String conditionId : quest.getConditionIdList()) {
				Condition condition = ConditionLoader.getCondition(conditionId);
				if (!(condition instanceof TalkCondition)) continue;
				if (condition.isClear(playerQuest.getCount(conditionId))) continue;
				if (!entityName.equals(condition.getString().replace("&","§"))) continue;
				return condition.getId();
			}
		}
		return null;
	}
}
