/*
 * Base for the quest menus: binds a player and their RPG data to one inventory whose holder is the
 * menu, so the menu can be recovered from the inventory.
 */
package com.hj.rpgsharp.rpg.plugins.quest.gui;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;

import javax.annotation.Nonnull;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public abstract class BaseMenu implements InventoryHolder {

	protected final Inventory inventory;
	protected final Player player;
	protected final RPGPlayer rpgPlayer;
	protected final String title;
	
	/**
	 * Runs inside the constructors before subclass fields are set, so implementations may use only
	 * static settings and player, title and rpgPlayer.
	 */
	abstract Inventory createInventory();

	public BaseMenu(Player p, String title) {
		this.player = p;
		this.title = title;
		this.rpgPlayer = RPGPlayerLoader.getRPGPlayer(p);
		this.inventory = createInventory();
	}
	
	public BaseMenu(Player p) {
		this.title = null;
		this.player = p;
		this.rpgPlayer = RPGPlayerLoader.getRPGPlayer(p);
		this.inventory = createInventory();
	}
	
	@Override
	public @Nonnull Inventory getInventory() {
		return inventory;
	}
	
	public RPGPlayer getRpgPlayer() { return rpgPlayer; }
	
	public Player getPlayer() {return player;}
	
}
