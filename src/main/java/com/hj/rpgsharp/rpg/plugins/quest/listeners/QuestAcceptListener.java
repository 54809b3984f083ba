/*
 * Handles clicks on a quest in the NPC quest list and opens its dialogue once the player passes a
 * fixed chain of checks. The quest must not be completed already, its preceding quest must be
 * completed, it must not be in progress with unmet conditions, the level must be reached and the
 * job must be allowed. The first failing check sends its error message and stops. A quest already
 * held opens the dialogue from getDialogue(player), and a new one opens the starting dialogue.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.QuestMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.quest.gui.DialogueMenu;
import com.hj.rpgsharp.rpg.plugins.quest.gui.QuestListMenu;
import com.hj.rpgsharp.rpg.plugins.quest.objects.PlayerQuest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

public class QuestAcceptListener implements Listener {
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		InventoryHolder holder = event.getInventory().getHolder();
		if (!(holder instanceof QuestListMenu)) return;
		if (event.getClickedInventory() == null) return;

		event.setCancelled(true);

		if (event.getCurrentItem() == null) return;
		if (event.getCurrentItem().getType() == Material.AIR) return;

		QuestListMenu menu = (QuestListMenu) holder;
		Player player = menu.getPlayer();
		if(event.getClickedInventory() == player.getOpenInventory().getBottomInventory()) return;

		RPGPlayer rpgPlayer = menu.getRpgPlayer();
		Quest quest = QuestUtil.getQuest(event);
		PlayerQuest playerQuest = rpgPlayer.getPlayerQuest();

		if (playerQuest.hasComplete(quest)) {
			QuestMessage.ERROR_ALREADY_CLEAR.sendMessage(player, quest);
			return;
		}

		if(!isPrecedingCleared(playerQuest, quest)) {
			QuestMessage.ERROR_PRECEDING.sendMessage(player, quest.getPrecedingQuest());
			return;
		}

		// A quest already held with its conditions met falls through to the remaining checks and
		// has its dialogue reopened.
		if(playerQuest.hasQuest(quest)) {
			if (!quest.isClear(player)) {
				QuestMessage.PROCEEDED.sendMessage(player);
				return;
			}
		}

		if (isLevelLimited(rpgPlayer, quest)) {
			QuestMessage.ERROR_LIMIT_LEVEL.sendMessageLimit(player, quest.getLimitLevel());
			return;
		}

		if (isJobLimited(rpgPlayer, quest)) {
			QuestMessage.ERROR_LIMIT_JOB.sendMessageLimit(player, quest.getLimitJob());
			return;
		}

		DialogueMenu.open(player, quest, playerQuest.hasQuest(quest) ? quest.getDialogue(player) : quest.getDialogue());
	}
	
	/**
	 * Limited only when the required level is above the player's: a limit of 10 blocks level 9 but
	 * lets level 10 through.
	 */
	private boolean isLevelLimited(RPGPlayer rpgPlayer, Quest quest) {
		return quest.getLimitLevel() > rpgPlayer.getLevel();
	}

	private boolean isJobLimited(RPGPlayer rpgPlayer, Quest quest) {
		String limitJob = quest.getLimitJob();
		// The literal 모두 turns off the job limit; any other value must equal the player's job
		// exactly.
		if(limitJob.equals("모두")) return false;
		String job = rpgPlayer.getJob(false);
		return !limitJob.equals(job);
	}
	
	private boolean isPrecedingCleared(PlayerQuest playerQuest, Quest quest) {
		// An empty preceding-quest name means the quest has no prerequisite.
		if(quest.getPrecedingQuest().isEmpty()) return true;
		return playerQuest.getCompleteQuests().contains(quest.getPrecedingQuest());
	}
	
}
