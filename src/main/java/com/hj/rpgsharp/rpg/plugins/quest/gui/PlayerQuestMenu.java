/*
 * Lists the player's quests page by page, mapping quest names pageSize at a time onto slots from 0
 * and building each from a lore template. The constructor lays the filler, blank range and page
 * buttons, and open fills the first page after opening. nextPage and prevPage change the page
 * number, rewrite the page label and refill the quest slots. Shared layout values and lore texts
 * are static.
 */
package com.hj.rpgsharp.rpg.plugins.quest.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.quest.objects.PlayerQuest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.Condition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.QuestLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerQuestMenu extends BaseMenu {

	public static int rows;
	public static String title4;
	public static ItemStack fillItem;
	public static ItemStack blankItem;
	
	public static int blankStart;
	public static int blankEnd;
	
	public static int prevSlot;
	public static ItemStack prevItem;
	public static int nextSlot;
	public static ItemStack nextItem;
	public static int pageSlot;
	public static ItemStack pageItem;
	
	public static int pageSize;
	
	public static ItemStack questItem;

	private int page;
	
	
	public static void open(Player p) {
		PlayerQuestMenu m = new PlayerQuestMenu(p);
		p.openInventory(m.getInventory());
		m.refreshPage();
	}
	
	public PlayerQuestMenu(Player p) {
		super(p);
		page = 1;
		fillBlank();
		updatePageButtons();
		setPageNumber(page);
	}
	
	@Override
	Inventory createInventory() {
		int size = rows*9;
		Inventory inv = Bukkit.createInventory(this, size, title4);
		
		for(int slot = 0; slot < size; slot++) {
			inv.setItem(slot, fillItem);
		}
		return inv;
	}
	
	private void updatePageButtons() {
		// prev & next
		inventory.setItem(prevSlot, prevItem);
		inventory.setItem(nextSlot, nextItem);
		
		// page number
		ItemStack pageNum = pageItem.clone();
		ItemUtil.setLore(pageNum, Collections.singletonList(String.valueOf(page)));
		inventory.setItem(pageSlot, pageNum);
	}
	
	private void fillBlank() {
		// Both ends inclusive: blankStart 10 and blankEnd 16 fill seven slots.
		for(int slot = blankStart; slot <=  blankEnd; slot++)
			inventory.setItem(slot, blankItem);
	}
	
	public void refreshPage() {
		List<String> questNames = rpgPlayer.getPlayerQuest().getQuestNames();
		int length = questNames.size();
		int current = (page-1);
		// 현재 페이지를 기반으로 동적으로 채우기
		ItemStack questItem = ItemUtil.createItemStack(Material.AIR);
		// Example: page 2 with pageSize 10 reads names 10 to 19 into slots 0 to 9. Each slot is
		// first set to air so slots past the last quest are emptied; a name QuestLoader doesn't
		// know gives a null item, which also leaves the slot empty.
		for(int i=(current*pageSize);i<(current+1)*pageSize;i++) {	
			inventory.setItem(i-current*pageSize, questItem);
			
			if(length > i) {
				Quest q = QuestLoader.getQuest(questNames.get(i));
				ItemStack item = createQuestItem(player, q);
				inventory.setItem(i-current*pageSize, item);
			} 
		}
	}
	
	private ItemStack createQuestItem(Player p, Quest quest) {
		if(quest == null)
			return null;
		
		ItemStack item = questItem.clone();
		// Lore is read from the template, the info is wrapped into it at the <info> marker with
		// width 20, and it is written back before the item-level replacements below.
		List<String> lore = item.getItemMeta().getLore();
		
		// name
		ItemUtil.setDisplayName(item, quest.getName().replace("&", "§"));
		
		// info
		ItemUtil.cutLore(lore, quest.getInfo(), "<info>", 20);
		ItemUtil.setLore(item, lore);
		
		
		// type
		ItemUtil.replaceLore(item, "<type>", quest.getType().getName());
		
		// start_npc
		ItemUtil.replaceLore(item, "<start_npc>", quest.getStartNPC());

		// check_clear
		if(quest.isClear(p)) {
			ItemUtil.replaceLore(item, "<check_clear>", clearedText);		
		} else {
			ItemUtil.replaceLore(item, "<check_clear>", notClearedText);		
		}
		
		// conditions
		applyConditions(item, quest);
		
		return item;
	}
	
	
	/**
	 * Maps a condition name to its lore line; <min> becomes the player's progress count, <max> the
	 * required count and <value> the condition's string when it has one.
	 */
	public static Map<String, String> conditionLores = new HashMap<>();
	private void applyConditions(ItemStack item, Quest quest) {
		List<String> lore = item.getItemMeta().getLore();
		if(!lore.toString().contains("<conditions>")) 
			return;
		
		PlayerQuest playerQuest = rpgPlayer.getPlayerQuest();
		List<Condition> conditionList = quest.getConditionList();
		
		int index = findConditionsIndex(lore);
		padLore(lore, quest.getConditionIdList().size());
		
		for (Condition condition : conditionList) {
			index++;
			String id = condition.getId();
			
			String text = conditionLores.get(condition.getName())
					.replace("<min>", playerQuest.getCount(id)+"")
					.replace("<max>", condition.getCount()+"");
			if(condition.getString() != null)
				text = text.replace("<value>", condition.getString());
			
			lore.set(index, text);
		}
		
		ItemUtil.setLore(item, lore);
	}
	
	private int findConditionsIndex(List<String> list) {
		int index = 0;
		for(String lore : list) {
			if(lore.contains("<conditions>"))
				return index-1;
			index++;
		}
		return -1;
	}
	
	private void padLore(List<String> list, int repeat) {
		for(int i=0;i<(repeat-1);i++) {
			list.add("");
		}
	}
	
	
	public static String clearedText;
	public static String notClearedText;

	
	private void setPageNumber(int page) {
		ItemStack item = inventory.getItem(pageSlot);
		ItemMeta meta = item.getItemMeta();
		
		List<String> defaultLore = meta.getLore();
		// Replaces only the first lore line of the page item, so that item must already carry
		// lore, which updatePageButtons sets in the constructor.
		defaultLore.set(0, "§f"+page);
		meta.setLore(defaultLore);
		item.setItemMeta(meta);
	}
	
	public void nextPage() {
		page++;
		setPageNumber(page);
		refreshPage();
	}
	
	public void prevPage() {
		int prevPage = (page-1);
		// Page 1 is the lowest; going back from it changes nothing.
		if(prevPage == 0)
			return;
		
		page--;
		setPageNumber(page);
		refreshPage();
	}
	
}
