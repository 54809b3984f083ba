/*
 * Declares a server-driven anvil screen per player: open one, read its top inventory, rename text
 * and title, and put items in its slots. All implementations record open screens in the shared map
 * below. The default helpers read that map, or go through the plugin's registered implementation
 * to place a name tag in slot 0.
 */
package com.hj.rpgsharp.rpg.apis.anvil;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface AnvilAPI extends Listener {
   /**
    * Interface fields are implicitly public static final, so every implementation and caller
    * shares this one map, keyed by Player.
    */
   Map<Player, AnvilAPI.AnvilContainer> anvilInventory = new HashMap<>();
   public AnvilContainer openAnvilInventory(Player player, String name);

   Inventory getInventory(AnvilContainer anvilContainer);

   boolean isOpen(Player player);

   void setAnvilItem(Player player, int slot, ItemStack item);

   String getRenameText(AnvilContainer anvilContainer);

   String getAnvilTitle(Player player);

   default boolean isAnvilInventory(Player player) {
      return anvilInventory.containsKey(player);
   }

   default void sendAnvilMessage(Player player, String s) {
      RPGSharpPlugin.getInstance().getAnvilAPI().setAnvilItem(player, 0, ItemUtil.createItemStack(Material.NAME_TAG, s));
   }

   public interface AnvilContainer {
      int getContainerId();
   }
}
