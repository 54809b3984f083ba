/*
 * Sends the player back to a fresh main equipment GUI whenever one of the six sub-GUIs is closed,
 * keeping the same info and view players. Closing the main GUI itself does nothing, so that close
 * ends the equipment session. The reopen runs through the scheduler instead of inside the close
 * event.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.listeners;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.BadgeGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.DecorationGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.EquipmentGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.JewelryGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.MagicStoneGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.MainEquipmentGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.RelicGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.TotemGUI;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class EquipmentCloseListener implements Listener {
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        InventoryHolder holder = event.getInventory().getHolder();
        if (!(holder instanceof EquipmentGUI)) return;

        EquipmentGUI equipmentGUI = (EquipmentGUI) holder;

        // Returning here also covers the case where the main GUI closes because a sub-GUI button
        // opened another inventory, so that transition does not bounce back.
        if (equipmentGUI instanceof MainEquipmentGUI) return;

        RPGPlayer rpgPlayer = equipmentGUI.getInfoPlayer();
        RPGPlayer opponentRPGPlayer = equipmentGUI.getViewPlayer();

        // Only the listed sub-GUI types return to the main GUI; any other EquipmentGUI type closes
        // normally.
        if (!(equipmentGUI instanceof JewelryGUI
                || equipmentGUI instanceof TotemGUI
                || equipmentGUI instanceof DecorationGUI
                || equipmentGUI instanceof RelicGUI
                || equipmentGUI instanceof BadgeGUI
                || equipmentGUI instanceof MagicStoneGUI
        )) return;

        // The main GUI is built now, while the closing GUI's player pair is in hand, and only the
        // opening is deferred.
        Inventory inventory = new MainEquipmentGUI(rpgPlayer, opponentRPGPlayer).getInventory();

        // Opening happens on a later server tick via the Bukkit scheduler, not inside the close
        // event handler.
        Bukkit.getScheduler().runTask(RPGSharpPlugin.getInstance(), () -> {
            event.getPlayer().openInventory(inventory);
        });


    }
}
