/*
 * Plays the talk lines of a talk condition, one at a time, in a filled inventory. open builds the
 * menu, opens it and then draws the current line. nextTalk and previousTalk only move the index,
 * so callers must call showTalk to redraw.
 */
package com.hj.rpgsharp.rpg.plugins.quest.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.TalkCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.ConditionLoader;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class TalkConditionMenu extends BaseMenu {

	public static int rows;
	public static String title5;
	public static ItemStack fillItem;
	public static int slotCount;
	
	public static ItemStack npcItem;
	public static ItemStack playerItem;
	
	private final TalkCondition condition;
	private int talkIndex = 0;
	
	public TalkConditionMenu(Player p, String id) {
		super(p);
		this.condition = (TalkCondition) ConditionLoader.getCondition(id);
		this.talkIndex = 0;
	}

	public TalkCondition getCondition() {
		return condition;
	}
	
	@Override
	Inventory createInventory() {
		Inventory inventory = Bukkit.createInventory(this, rows*9, title5);
		for(int i=0;i<rows*9;i++)
			inventory.setItem(i, fillItem);
		return inventory;
	}
	
	public static void open(Player p, String id) {
		TalkConditionMenu m = new TalkConditionMenu(p, id);
		p.openInventory(m.getInventory());
		m.showTalk();
	}
	
	public void showTalk() {
		String npcName = condition.getString();
		// The index is read as-is, so the caller keeps it within the condition's talk list.
		String talk = condition.getTalks().get(talkIndex);
		
		ItemStack head;
		
		// A line containing <npc> is treated as spoken by the NPC, named by the condition's
		// string; any other line shows the player's head with their nickname.
		if(talk.contains("<npc>")) {
			head = npcItem.clone();
			ItemUtil.setDisplayName(head, npcName.replace("&", "§"));
		} else {
			head = playerItem.clone();
			ItemUtil.setDisplayName(head, "§f"+rpgPlayer.getNickname());
		}
		
		talk = talk.replace("&", "§").replace("<npc>", npcName)
				.replace("<player>", rpgPlayer.getNickname());

		
		QuestUtil.showTalk(inventory, head, talk);
	}
	
	public int nextTalk() {
		return setTalkIndex(talkIndex+1);
	}
	
	public int previousTalk() {
		return setTalkIndex(talkIndex-1);
	}

	private int setTalkIndex(int i) {
		// Negative values clamp to 0, so previousTalk on the first line keeps index 0 and returns
		// it.
		if(i <= 0) i = 0;
		talkIndex = i;
		return talkIndex;
	}
	
}
