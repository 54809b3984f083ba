/*
 * Opens another player's main equipment GUI when a player sneaks and right-clicks that player with
 * an empty main hand. The clicked player becomes the GUI's info player and the clicker its view
 * player.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.listeners;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.MainEquipmentGUI;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractListener implements Listener {
    /**
     * Running at HIGHEST priority and bailing on cancellation lets handlers at lower priorities
     * veto the GUI.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent event) {
        if (event.isCancelled()) return;
        if (!event.getPlayer().isSneaking()) return;
        if (!(event.getRightClicked() instanceof Player)) return;
        // The interact event fires once for each hand, so reacting only to the main hand opens the
        // GUI once per click.
        if (event.getHand() != EquipmentSlot.HAND) return;

        final Player player = event.getPlayer();
        final Player clicked = (Player) event.getRightClicked();
        final RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        final RPGPlayer rpgClicked = RPGPlayerLoader.getRPGPlayer(clicked);
        final ItemStack mainHand = player.getInventory().getItemInMainHand();
   
        // Any held item blocks the GUI, so right-clicking with an item keeps its normal use.
        if (mainHand == null || mainHand.getType() != Material.AIR) return;

        // Both players must have loaded RPG data, or there is nothing to show.
        if(rpgPlayer == null || rpgClicked == null) return;
        
        MainEquipmentGUI equipmentGUI=new MainEquipmentGUI(rpgClicked,rpgPlayer);
        player.openInventory(equipmentGUI.getInventory());
    }
}
