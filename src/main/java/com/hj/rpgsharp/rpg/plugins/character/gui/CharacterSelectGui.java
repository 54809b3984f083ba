/*
 * Builds the character selection inventory for one player. The layout comes from public static
 * fields that must be set before open is called. Construction fills every slot with the filler,
 * draws the empty character slots and the selected marker, then places one icon per character,
 * highest level first. The class is its own InventoryHolder, so listeners can recognise this
 * inventory by its holder type.
 */
package com.hj.rpgsharp.rpg.plugins.character.gui;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGUser;
import com.hj.rpgsharp.rpg.objects.RPGUserLoader;
import com.hj.rpgsharp.rpg.plugins.area.objects.PlayerAreaLoader;
import com.hj.rpgsharp.rpg.plugins.character.objects.JobLoader;

import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CharacterSelectGui implements InventoryHolder {
	public static String title;
	public static int rows;
	public static int selectedSlot;
	public static ItemStack selectedItem;
	public static ItemStack slotItem;
	/**
	 * Slot indexes for character icons, in placement order: the highest-level character goes to
	 * slots.get(0).
	 */
	public static List<Integer> slots;
	public static List<String> lore;
	public static ItemStack filler;
	private final Player player;
	private final Inventory inventory;

	public CharacterSelectGui(Player player) {
		this.player = player;
		// The inventory must exist before loadCharacters runs, because that method writes icons
		// into it.
		this.inventory = buildInventory();
		loadCharacters();
	}

	public static void open(Player player) {
		player.openInventory(new CharacterSelectGui(player).getInventory());
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory buildInventory() {
		// Size is rows * 9, so rows must be between 1 and 6 for a chest inventory; for example, 6
		// rows give 54 slots.
		Inventory inv = Bukkit.createInventory(this, rows * 9, title);
		for (int i = 0; i < rows * 9; i++) {
			inv.setItem(i, filler);
		}
		// 캐릭터 슬롯 채우기
		for (Integer integer : slots) {
			inv.setItem(integer, slotItem);
		}
		// Set last, so the selected item replaces the filler or a slot item if selectedSlot is
		// also in slots.
		inv.setItem(selectedSlot, selectedItem);
		return inv;
	}

	private void loadCharacters() {
		RPGUser rpgUser = RPGUserLoader.getRPGUser(player);
		List<RPGPlayer> characters = rpgUser.getCharacters();
		// Levels are compared in descending order, so a level 30 character comes before a level 12
		// one.
		characters.sort(Comparator.comparing(RPGPlayer::getLevel).reversed());

		int index = 0;
		for(RPGPlayer rpgPlayer : rpgUser.getCharacters()) {
			ItemStack item = createCharacterIcon(rpgPlayer);
			// A character whose icon failed is skipped without using a slot, so later characters
			// move up; slots needs at least as many entries as there are drawn icons, or slots.get
			// throws.
			if(item == null) continue;
			inventory.setItem(slots.get(index), item);
			index++;
		}
	}

	private ItemStack createCharacterIcon(RPGPlayer rp) {
		try {
			String job = rp.getJob(false);
			int level = rp.getLevel();
			double exp = rp.getExp();
			double maxExp = rp.getMaxExp();

			ItemStack playerHead = JobLoader.getJobIcon(job);
			// The name and the lore template go on first, then each placeholder in that lore is
			// replaced with the character's value.
			ItemUtil.setItemMeta(playerHead, "&f" + rp.getNickname(), lore);
			ItemUtil.replaceLore(playerHead, "<job>", JobLoader.getJob(job, true));
			ItemUtil.replaceLore(playerHead, "<level>", level + "");
			// Experience is shown as the percentage of maxExp from NumberUtil.getPercentage,
			// formatted to two decimal places.
			ItemUtil.replaceLore(playerHead, "<exp>", NumberUtil.decimalFormat(NumberUtil.getPercentage(exp, maxExp), 2) + "");
			ItemUtil.replaceLore(playerHead, "<guild>", rp.getGuildName());
			ItemUtil.replaceLore(playerHead, "<area>", PlayerAreaLoader.getPlayerAreaName(rp));
			return playerHead;
		} catch (Exception e) {
			player.sendMessage("§6" + rp.getNickname() + " §c캐릭터에 오류가 있습니다. 관리자에게 문의하세요.");
			RPGSharpPlugin.getPluginLogger().log(Level.WARNING, player.getName() + " - " + rp.getNickname() + " §c캐릭터에 오류가 있습니다.");
			e.printStackTrace();
		}
		return null;
	}
}
