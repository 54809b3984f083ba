/*
 * Fills the sub-GUI button slots of a main equipment GUI each time it opens, whoever opened it.
 * The click listener matches these same slot constants to decide which sub-GUI to open.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.listeners;

import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.BadgeGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.DecorationGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.JewelryGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.MagicStoneGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.MainEquipmentGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.RelicGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.TotemGUI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

public class EquipmentOpenListener implements Listener {
    @EventHandler
    public void onInventoryOpen(InventoryOpenEvent event) {
        Inventory inventory = event.getInventory();

        // Sub-GUIs and unrelated inventories are left untouched.
        if (!(inventory.getHolder() instanceof MainEquipmentGUI)) return;

        // Placing the buttons on every open means a freshly built main GUI always shows them,
        // whichever path created it.
        inventory.setItem(DecorationGUI.BUTTON_SLOT,DecorationGUI.BUTTON_ITEM);
        inventory.setItem(JewelryGUI.BUTTON_SLOT,JewelryGUI.BUTTON_ITEM);
        inventory.setItem(TotemGUI.BUTTON_SLOT,TotemGUI.BUTTON_ITEM);
        inventory.setItem(RelicGUI.BUTTON_SLOT,RelicGUI.BUTTON_ITEM);
        inventory.setItem(BadgeGUI.BUTTON_SLOT,BadgeGUI.BUTTON_ITEM);
        inventory.setItem(MagicStoneGUI.BUTTON_SLOT,MagicStoneGUI.BUTTON_ITEM);
    }
}
