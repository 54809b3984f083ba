/*
 * Handles clicks in the player's quest menu. Slots below PlayerQuestMenu.pageSize list quests, and
 * a control-drop click there gives up the clicked quest after a cancellable QuestFailedEvent. The
 * prevSlot and nextSlot buttons turn pages.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.QuestMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.quest.QuestFailedEvent;
import com.hj.rpgsharp.rpg.plugins.quest.gui.PlayerQuestMenu;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.QuestLoader;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

public class QuestWaiveListener implements Listener {

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		InventoryHolder holder = event.getInventory().getHolder();
		if (!(holder instanceof PlayerQuestMenu)) return;
	
		// Cancelled before the inventory check, so the player's own inventory is also locked while
		// the menu is open.
		event.setCancelled(true);

		if (event.getClickedInventory() != event.getInventory()) return;

		if (event.getCurrentItem() == null) return;
		if (event.getCurrentItem().getType() == Material.AIR) return;

		int clickSlot = event.getSlot();

		PlayerQuestMenu menu = (PlayerQuestMenu) holder;

		// Any click on a quest slot refreshes the page, but only CONTROL_DROP removes the quest; a
		// cancelled QuestFailedEvent returns before the refresh.
		if (clickSlot < PlayerQuestMenu.pageSize) {
			switch (event.getClick()) {
				case CONTROL_DROP:
					Quest quest = getQuestFromClickedItem(event);
					QuestFailedEvent questFailedEvent = new QuestFailedEvent(menu.getRpgPlayer(), quest);
					Bukkit.getPluginManager().callEvent(questFailedEvent);
					if (questFailedEvent.isCancelled()) return;
					
					Player player = menu.getPlayer();

					quest.remove(player);
					QuestMessage.WAIVE.sendMessage(player, quest);
					break;
			}
			menu.refreshPage();
		} else if (clickSlot == PlayerQuestMenu.prevSlot) {
			menu.prevPage();
		} else if (clickSlot == PlayerQuestMenu.nextSlot) {
			menu.nextPage();
		}
	}
	
	/**
	 * The quest is found by the item's display name with § turned back to &, so menu items must be
	 * named exactly like the quest in & form.
	 */
	private Quest getQuestFromClickedItem(InventoryClickEvent event) {
		String questName = event.getCurrentItem().getItemMeta().getDisplayName().replace("§", "&");
		Quest quest = QuestLoader.getQuest(questName);
		return quest;
	}

}
