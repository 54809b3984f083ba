/*
 * Builds the job selection inventory and starts nickname entry. Title, rows, filler, job slots and
 * job lore are public statics that must be set before a JobSelectGui is built. The constructor
 * fills the background, then places one icon for each jobSlots entry, named by JobLoader and given
 * its lore from jobLore. promptNickname opens an anvil through the plugin's AnvilAPI with a name
 * tag in slot 0 where the player types a nickname.
 */
package com.hj.rpgsharp.rpg.plugins.character.gui;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.anvil.AnvilAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.character.objects.JobLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class JobSelectGui implements InventoryHolder {
	public static String title;
	public static int rows;
	public static ItemStack filler;
	/**
	 * Keys are job names in the form JobLoader accepts; each job has its own slot, so HashMap
	 * iteration order does not affect the layout.
	 */
	public static Map<String, Integer> jobSlots = new HashMap<>();
	public static Map<String, List<String>> jobLore = new HashMap<>();
	private final Inventory inventory;

	public JobSelectGui() {
		inventory = Bukkit.createInventory(this, 9 * rows, title);
		fillBackground();
		// Icons are placed after the filler so that they replace it in their slots.
		addJobIcons();
	}

	public static void open(Player player) {
		player.openInventory(new JobSelectGui().getInventory());
	}

	@Nonnull
	public Inventory getInventory() {
		return inventory;
	}

	public void promptNickname(Player p, String job) {
		AnvilAPI anvil = RPGSharpPlugin.getInstance().getAnvilAPI();
		anvil.openAnvilInventory(p, "선택 된 직업 : " + JobLoader.getJob(job, true));
		anvil.setAnvilItem(p, 0, ItemUtil.createItemStack(Material.NAME_TAG, "§f닉네임을 입력해 주세요."));
		// Resends the inventory to the client so it shows the name tag placed through the anvil
		// API.
		p.updateInventory();
	}

	private void fillBackground() {
		for (int i = 0; i < rows * 9; i++)
			inventory.setItem(i, filler);
	}

	private void addJobIcons() {
		for (String originalJobName : jobSlots.keySet()) {
			int slot = jobSlots.get(originalJobName);
			ItemStack icon = JobLoader.getJobIcon(originalJobName);
			ItemUtil.setDisplayName(icon, JobLoader.getJob(originalJobName, true));
			ItemUtil.setLore(icon, jobLore.get(originalJobName));
			inventory.setItem(slot, icon);
		}
	}
}
