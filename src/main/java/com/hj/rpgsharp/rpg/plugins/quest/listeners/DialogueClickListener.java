/*
 * Drives the quest dialogue menu: clicks in its top inventory either page through the talks or
 * trigger the option set for the clicked slot. A talk without select options uses slot
 * DialogueMenu.slotCount as a pager. Otherwise the clicked slot is matched against the talk's
 * SelectTalk entries, and each entry's next type decides whether the quest is completed or
 * accepted, the menu is closed, the talk moves, or another dialogue opens. Completion and
 * acceptance each fire a cancellable event first.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.QuestMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.quest.QuestType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.quest.QuestAcceptEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.quest.QuestCompleteEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.InventoryUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.quest.gui.DialogueMenu;
import com.hj.rpgsharp.rpg.plugins.quest.objects.PlayerQuest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.Condition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.GiveItemCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.dialogue.SelectTalk;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.DialogueLoader;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class DialogueClickListener implements Listener {
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Inventory inventory = event.getInventory();
		InventoryHolder holder = inventory.getHolder();
		if (!(holder instanceof DialogueMenu)) return;
		if (event.getClickedInventory() == null) return;

		// Cancelled before the remaining checks, so no item can be moved while the dialogue is
		// open, even on empty slots or in the player's own inventory.
		event.setCancelled(true);

		if (event.getCurrentItem() == null) return;
		if (event.getCurrentItem().getType() == Material.AIR) return;

		DialogueMenu menu = (DialogueMenu) holder;
		Player player = menu.getPlayer();
		if(event.getClickedInventory() == player.getOpenInventory().getBottomInventory()) return;
		
		int talkIndex = menu.getTalkIndex();
		int clickSlot = event.getSlot();
		
		Quest quest = menu.getQuest();
		PlayerQuest playerQuest = menu.getRpgPlayer().getPlayerQuest();
		
		List<SelectTalk> selectTalkList = menu.getDialogue().getTalk(talkIndex).getSelectTalkList();
		// Paging applies only when the current talk has no options: a left click advances with
		// nextTalk, a right click goes back, and other click types do nothing.
		if (clickSlot == DialogueMenu.slotCount && selectTalkList == null) {
			switch (event.getClick()) {
				case LEFT:
					menu.nextTalk();
					break;
				case RIGHT:
					menu.previousTalk();
					break;
			}
			return;
		}
		
		ItemStack item = inventory.getItem(clickSlot);
		if (item == null) return;
		if (item.getType().equals(Material.AIR)) return;

		event.setCancelled(true);
		
		handleSelectTalk(menu, player, playerQuest, quest, talkIndex, event.getSlot());
	}

	/**
	 * Acts on every SelectTalk of the current talk whose click slot equals the clicked slot, in
	 * list order; a slot with no matching entry does nothing.
	 */
	private void handleSelectTalk(DialogueMenu menu, Player player, PlayerQuest playerQuest, Quest quest, int talkIndex, int clickSlot) {

		for (SelectTalk selectTalk : menu.getDialogue().getTalk(talkIndex).getSelectTalkList()) {
			if (selectTalk.getClickSlot() != clickSlot) {
				continue;
			}

			switch (selectTalk.getNextType()) {
			case COMPLETE:
				RPGPlayer rpgPlayer = menu.getRpgPlayer();
				// Free space for the reward's item amount is checked before any condition items
				// are taken, so a full inventory stops here with nothing removed.
				if (!InventoryUtil.hasEmptySpaceInventory(player, quest.getReward().getItemAmount())) {
					QuestMessage.ERROR_COMPLETE_REWARD.sendMessage(player);
					return;
				}
				// Only GiveItemCondition entries take items: each removes its count of items with
				// its data code from the player's inventory.
				for (Condition condition : quest.getConditionList()) {
					if (!(condition instanceof GiveItemCondition)) continue;
					String code = ((GiveItemCondition) condition).getDataCode();
					int count = condition.getCount();
					InventoryUtil.removeItem(player.getInventory(), code, count);
				}
				QuestCompleteEvent questCompleteEvent = new QuestCompleteEvent(rpgPlayer, quest);
				Bukkit.getPluginManager().callEvent(questCompleteEvent);
				if (questCompleteEvent.isCancelled()) {
					return;
				}
				quest.complete(player);
				// REPEAT quests are left out of the completed list that QuestAcceptListener
				// checks.
				if (quest.getType() != QuestType.REPEAT) {
					playerQuest.addComplete(quest);
				}

				PlayerUtil.playSound(player, Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);
				// The player's data is written after completion so the new completed state is
				// saved.
				rpgPlayer.write();
				player.closeInventory();
				break;
			case ACCEPT:
				// A listener can cancel acceptance, in which case quest.accept is not called and
				// the menu stays open.
				QuestAcceptEvent acceptEvent = new QuestAcceptEvent(menu.getRpgPlayer(), quest);
				Bukkit.getPluginManager().callEvent(acceptEvent);
				if (acceptEvent.isCancelled()) {
					return;
				}
				quest.accept(player);
				player.closeInventory();
				PlayerUtil.playSound(player, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 1f);
				QuestMessage.ACCEPT.sendMessage(player, quest);
				break;
			case STOP:
				player.closeInventory();
				break;
			case PREVIOUS:
				menu.previousTalk();
				break;
			case NEXT:
				menu.nextTalk();
				break;
			case BACK:
				// Opens, for the same quest, the dialogue named by the option's goTo id.
				DialogueMenu.open(player, quest, DialogueLoader.getDialogue(selectTalk.getGoTo()));
			}
		}
	}

}
