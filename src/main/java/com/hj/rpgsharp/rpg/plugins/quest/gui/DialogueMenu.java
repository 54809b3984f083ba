/*
 * Shows one step of a quest dialogue in a chest-style inventory: the constructor draws the first
 * talk, and nextTalk and previousTalk move a per-menu index and redraw. Each redraw wipes the
 * inventory and lays the filler. It then puts one option item at each select talk's click slot and
 * hands the speaker head and message to QuestUtil.showTalk. Layout comes from static settings
 * shared by every instance.
 */
package com.hj.rpgsharp.rpg.plugins.quest.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.quest.Talker;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.dialogue.Dialogue;
import com.hj.rpgsharp.rpg.plugins.quest.objects.dialogue.SelectTalk;
import com.hj.rpgsharp.rpg.plugins.quest.objects.dialogue.Talk;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class DialogueMenu extends BaseMenu {

	/**
	 * Static layout settings read on each build; rows is multiplied by 9 for the slot count.
	 */
	public static int rows;
	public static String title2;
	public static ItemStack fillItem;
	public static int slotCount;
	public static ItemStack speakerItem;
	public static ItemStack selectItem;
	
	private int talkIndex;
	private final Dialogue dialogue;
	private final Quest quest;
	
	public DialogueMenu(Player p, Quest quest, Dialogue dialogue) {
		super(p);
		this.quest = quest;
		this.dialogue = dialogue;
		this.talkIndex = 0;
		refresh();
	}
	
	@Override
	Inventory createInventory() {
		Inventory inventory = Bukkit.createInventory(this, rows*9, title2);
		
		return inventory;
	}
	
	public Dialogue getDialogue() {
		return dialogue;
	}
	
	public Quest getQuest() {
		return quest;
	}
	
	public int getTalkIndex() {
		return talkIndex;
	}
	
	public static void open(Player p, Quest quest, Dialogue dialogue) {
		DialogueMenu m = new DialogueMenu(p, quest, dialogue);
		p.openInventory(m.getInventory());
	}

	
	/**
	 * Clearing first stops option items of the previous talk from staying in their slots; a talk
	 * with a null option list just shows no options.
	 */
	public void refresh() {
		inventory.clear();
		fillBackground();
		
		Talk talk = dialogue.getTalk(talkIndex);
		List<SelectTalk> selectTalks = talk.getSelectTalkList();
		
		if(selectTalks != null) {
			selectTalks.forEach(selectTalk -> inventory.setItem(selectTalk.getClickSlot(), createSelectItem(selectTalk)));
		}
		
		String talker = null;
		if(talk.getTalker() == Talker.NPC) {
			talker = quest.getStartNPC();
		} else if(talk.getTalker() == Talker.PLAYER) {
			talker = rpgPlayer.getNickname();
		}

		// Cloned so the shared template keeps its own display name; & is turned into the §
		// colour-code prefix.
		ItemStack talkerHead = speakerItem.clone();
		ItemUtil.setDisplayName(talkerHead, talker.replace("&", "§"));

		String message = talk.getMessage().replace("&", "§").replace("<player>", rpgPlayer.getNickname());
		QuestUtil.showTalk(inventory, talkerHead, message);
	}

	public void nextTalk() {
		talkIndex++;
		refresh();
	}

	public void previousTalk() {
		// Clamped at 0, so going back from the first talk redraws it unchanged.
		int previousTalk = talkIndex - 1;
		if(previousTalk < 0)
			previousTalk = 0;
		talkIndex = previousTalk;
		refresh();
	}

	
	private void fillBackground() {
		for(int i=0;i<rows*9;i++)
			inventory.setItem(i, fillItem);
	}
	
	private ItemStack createSelectItem(SelectTalk selectTalk) {

		ItemStack selectItem = DialogueMenu.selectItem.clone();
		ItemUtil.setDisplayName(selectItem, selectTalk.getPlayerMessage());

		return selectItem;
	}
	
}
