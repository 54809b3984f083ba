/*
 * Shows up to nine quests in a single-row inventory whose title puts the given name into the <npc>
 * placeholder. Quests are ordered by name, looked up again by name through QuestLoader, and each
 * is built from a shared template with its name and its level, type and job limits filled into
 * placeholders.
 */
package com.hj.rpgsharp.rpg.plugins.quest.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.character.objects.JobLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.QuestLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class QuestListMenu extends BaseMenu {

	public static String title3;
	
	public static ItemStack itemTemplate;
	
	private final List<Quest> quests;
	
	public QuestListMenu(Player p, String title, List<Quest> quests) {
		super(p, title);
		this.quests = quests;
		
		populate();
	}

	@Override
	Inventory createInventory() {
		// title is set by the base constructor before this runs, while quests is not yet assigned,
		// so populate is called afterwards.
		return Bukkit.createInventory(this, 9, title3.replace("<npc>", title));
	}
	
	public static void open(Player p, String title, List<Quest> quests) {
		QuestListMenu m = new QuestListMenu(p, title, quests);
		p.openInventory(m.getInventory());
	}
	
	private void populate() {
		
		
		// Quest Name 이름순 정렬
		int i = 0;
		List<String> sortedList = new ArrayList<>();
		quests.forEach(quest -> sortedList.add(quest.getName()));
		Collections.sort(sortedList);
		
		for(String questName : sortedList) {
			Quest quest = QuestLoader.getQuest(questName);
			
			ItemStack questItem = itemTemplate.clone();
			ItemUtil.replaceDisplayName(questItem, "<quest_name>", quest.getName(), true);
			fillQuestInfo(questItem, quest);
				
			
			// 아이템 넣기
			if(i >= inventory.getSize())
				break;
			inventory.setItem(i, questItem);
			i++;
		}
	}
	
	private void fillQuestInfo(ItemStack questItem, Quest quest) {
		List<String> lore = quest.getGuiLore();
		
		ItemMeta meta = questItem.getItemMeta();
		
		// 각종 수치를 채우기 위한 과정
		ItemUtil.replaceLore(lore, "<limit_level>", quest.getLimitLevel()+"");
		ItemUtil.replaceLore(lore, "<quest_type>", quest.getType().getName());
		
		// The literal 모두 is written as-is; any other job key is resolved through JobLoader.
		if(!quest.getLimitJob().equals("모두")) 
			ItemUtil.replaceLore(lore, "<limit_job>", JobLoader.getJob(quest.getLimitJob(), true));
		else
			ItemUtil.replaceLore(lore, "<limit_job>", "모두");
		
		
		
		
		meta.setLore(lore);
		questItem.setItemMeta(meta);
	}
	
}
