/*
 * Implements the anvil API on the 1.12 server internals. openAnvilInventory builds a custom
 * ContainerAnvil, sends an open-window packet under a fresh window id, makes it the player's
 * active container and records it in the shared map. The listener methods keep that map current:
 * entries are removed on any inventory close or on quit. Clicks on the open anvil become
 * AnvilRenameEvent dispatches, and this class's own handler for that event marks it cancelled
 * while the player still has an entry.
 */
package com.hj.rpgsharp.rpg.apis.anvil;

import com.hj.rpgsharp.RPGSharpPlugin;

import net.minecraft.server.v1_12_R1.BlockPosition;
import net.minecraft.server.v1_12_R1.Blocks;
import net.minecraft.server.v1_12_R1.ChatMessage;
import net.minecraft.server.v1_12_R1.ContainerAnvil;
import net.minecraft.server.v1_12_R1.EntityHuman;
import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.IInventory;
import net.minecraft.server.v1_12_R1.PacketPlayOutOpenWindow;
import net.minecraft.server.v1_12_R1.World;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Anvil_v1_12_R1 implements AnvilAPI{
	public Anvil_v1_12_R1() {
	}

	public static Anvil_v1_12_R1.AnvilContainer getAnvilContainer(Player player) {
	   // Returns null when the registered API reports no open anvil; otherwise the cast fails if
	   // the entry was stored by a different implementation.
	   return !RPGSharpPlugin.getInstance().getAnvilAPI().isOpen(player) ? null : (Anvil_v1_12_R1.AnvilContainer) anvilInventory.get(player);
	}

	public AnvilContainer openAnvilInventory(Player player, String anvilMessage) {
		EntityPlayer handle = ((CraftPlayer)player).getHandle();
		// Points the player back at their own inventory container before the new window is
		// allocated, so the earlier active container is dropped first.
		handle.activeContainer = handle.defaultContainer;
		AnvilContainer container = new Anvil_v1_12_R1.AnvilContainer(handle);
		// The same id goes into the packet and into container.windowId, so the client's click
		// packets for this window match this container.
		int containerId = handle.nextContainerCounter();
		((CraftPlayer)player).getHandle().playerConnection.sendPacket(new PacketPlayOutOpenWindow(containerId, "minecraft:anvil", new ChatMessage(Blocks.ANVIL.a() + ".name", new Object[0])));
		handle.activeContainer = container;
		container.windowId = containerId;
		// Registers the player as a listener so slot changes in the container are sent to the
		// client.
		container.addSlotListener(handle);
		// Replaces any earlier container stored for this player.
		anvilInventory.put(player, container);
		return container;
	}

	public Inventory getInventory(AnvilAPI.AnvilContainer anvilContainer) {
		// The top inventory of the view holds the anvil's own slots, not the player's inventory.
		return ((Anvil_v1_12_R1.AnvilContainer)anvilContainer).getBukkitView().getTopInventory();
	}

	public boolean isOpen(Player player) {
		return anvilInventory.containsKey(player);
	}

	public void setAnvilItem(Player player, int slot, ItemStack item) {
		// Does nothing when the player has no anvil open.
		if (!anvilInventory.containsKey(player)) return;
		getInventory(anvilInventory.get(player)).setItem(slot, item);
	}

	public String getRenameText(AnvilAPI.AnvilContainer anvilContainer) {
		// renameText is the name-box text kept by ContainerAnvil from what the client sends.
		return ((Anvil_v1_12_R1.AnvilContainer)anvilContainer).renameText;
	}

	public String getAnvilTitle(Player player) {
		// With no anvil open, get returns null and the call throws NullPointerException.
		return ((Anvil_v1_12_R1.AnvilContainer)anvilInventory.get(player)).getBukkitView().getTitle();
	}

	public static class AnvilContainer extends ContainerAnvil implements AnvilAPI.AnvilContainer {
		public AnvilContainer(EntityHuman entityhuman) {
			// No real anvil block backs this container, so a dummy position is passed and the
			// reach check is turned off to keep distance from closing it.
			super(entityhuman.inventory, entityhuman.world, new BlockPosition(0, 0, 0), entityhuman);
			this.checkReachable = false;
		}

		/**
		 * After the parent recomputes the result slot, the level cost is forced to zero.
		 */
		public void e() {
			super.e();
			this.levelCost = 0;
		}

		public int getContainerId() {
			return this.windowId;
		}

		// Overridden as no-ops so the vanilla close handling is skipped.
		public void b(EntityHuman entityhuman) {

		}

		/**
		 * Also an empty override, so the parent's version of this hook does nothing for this
		 * container.
		 */
		protected void a(EntityHuman entityhuman, World world, IInventory iinventory) {

		}

	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		if (!isOpen(player)) return;
		// Bukkit's event inventory is the view's top inventory; only this player's stored anvil
		// passes.
		if (!e.getInventory().equals(getInventory(anvilInventory.get(player)))) return;
		// Slot 2 with an item goes to the rename listeners; every other click in this view is
		// cancelled.
		if (e.getSlot() == 2 && e.getCurrentItem() != null) {
			AnvilRenameEvent event = new AnvilRenameEvent(player, e.getInventory(), getRenameText(getAnvilContainer(player)));
			Bukkit.getPluginManager().callEvent(event);
			// The click is allowed only if no listener left the rename event cancelled.
			e.setCancelled(event.isCancelled());
		} else e.setCancelled(true);
	}

	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		Player player = (Player)e.getPlayer();
		// Runs for any inventory close, not only the anvil's, so every close clears the player's
		// entry.
		anvilInventory.remove(player);
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		// Quitting also clears the entry, so the map holds no Player after logout.
		anvilInventory.remove(player);
	}

	@EventHandler
	public void onAnvilRename(AnvilRenameEvent e) {
		Player player = e.getPlayer();
		// Cancels any rename while the player still has an anvil entry, which is the case whenever
		// onClick fires the event.
		if (anvilInventory.containsKey(player)) e.setCancelled(true);
	}
}
