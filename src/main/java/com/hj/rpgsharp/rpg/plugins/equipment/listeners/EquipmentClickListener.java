/*
 * Routes clicks made while an equipment GUI is open into equip, unequip or sub-GUI navigation.
 * Every such click is cancelled first, so items move only through the GUI's equip and unequip
 * calls. In the main GUI, a top-inventory click first tries the sub-GUI buttons and unequips only
 * if no button matched, and a click in the player's own inventory equips the clicked item.
 * Sub-GUIs skip the buttons and go straight to unequip for top clicks and equip for bottom clicks.
 * Both item paths resolve the clicked stack to an RPGItem and ignore stacks that do not resolve.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.BadgeGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.DecorationGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.EquipmentGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.JewelryGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.MagicStoneGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.MainEquipmentGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.RelicGUI;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.TotemGUI;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class EquipmentClickListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The clicked inventory is null when the click lands outside the window, so there is
        // nothing to act on.
        Inventory inventory = event.getClickedInventory();
        if (inventory == null) return;
        // The holder comes from the view's main inventory, not the clicked one, so clicks in the
        // player's own inventory still count while an equipment GUI is open.
        Inventory inventoryHolder = event.getInventory();
        InventoryHolder holder = inventoryHolder.getHolder();
        if (!(holder instanceof EquipmentGUI)) return;
        // Cancelling every click stops vanilla item movement, leaving the stack changes to equip
        // and unequip.
        event.setCancelled(true);

        EquipmentGUI equipmentGUI = (EquipmentGUI) holder;
        Player player = (Player) event.getWhoClicked();
        Inventory topInventory = player.getOpenInventory().getTopInventory();
        Inventory bottomInventory = player.getOpenInventory().getBottomInventory();

        // The main GUI returns here in every case, so the later info-player check below applies
        // only to sub-GUIs.
        if (equipmentGUI instanceof MainEquipmentGUI) {
            if (inventory == topInventory) {
                // A button click opens a sub-GUI and must not also be treated as an unequip of
                // whatever sits in that slot.
                if (openSubGuiBySlot(player, equipmentGUI, event.getSlot())) return;
                unequipClickedItem(equipmentGUI, event);
            } else if (inventory == bottomInventory) {
                equipClickedItem(equipmentGUI, event);
            }
            return;
        }

        if (inventory != topInventory && inventory != bottomInventory) return;

        if (!equipmentGUI.getInfoPlayer().equals(player)) return;

        if (inventory == topInventory) {
            unequipClickedItem(equipmentGUI, event);
        } else {
            equipClickedItem(equipmentGUI, event);
        }
    }

    /**
     * Resolves the clicked stack to an RPGItem and clears that slot only when the GUI accepts the
     * item, so a refused equip leaves the stack in place.
     */
    private void equipClickedItem(EquipmentGUI equipmentGUI, InventoryClickEvent event) {
        if (!equipmentGUI.getInfoPlayer().equals((Player) event.getWhoClicked())) return;
        RPGItem rpgItem = RPGItemLoader.getRPGItem(event.getCurrentItem());
        if (rpgItem == null) return;
        if (equipmentGUI.equip(rpgItem)) {
            event.setCurrentItem(null);
        }
    }

    /**
     * Skips the unequip when the player's inventory is full, so the removed item has somewhere to
     * go; the GUI receives the event to place or clear stacks itself.
     */
    private void unequipClickedItem(EquipmentGUI equipmentGUI, InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (!equipmentGUI.getInfoPlayer().equals(player)) return;
        if (PlayerUtil.isFullInventory(player)) return;
        RPGItem rpgItem = RPGItemLoader.getRPGItem(event.getCurrentItem());
        if (rpgItem == null) return;
        equipmentGUI.unequip(rpgItem, event);
    }

    /**
     * Compares the slot against each sub-GUI's button slot, and the first match wins. For example,
     * a slot equal to JewelryGUI.BUTTON_SLOT builds a JewelryGUI with the same info and view
     * players and opens it. The method returns false when no slot matches.
     */
    private boolean openSubGuiBySlot(Player player, EquipmentGUI equipmentGUI, int slot) {
        RPGPlayer rpgPlayer = equipmentGUI.getInfoPlayer();
        RPGPlayer opponentRPGPlayer = equipmentGUI.getViewPlayer();

        Inventory inventory = null;

        if (slot == DecorationGUI.BUTTON_SLOT) {
            inventory = new DecorationGUI(rpgPlayer, opponentRPGPlayer).getInventory();
        } else if (slot == JewelryGUI.BUTTON_SLOT) {
            inventory = new JewelryGUI(rpgPlayer, opponentRPGPlayer).getInventory();
        } else if (slot == TotemGUI.BUTTON_SLOT) {
            inventory = new TotemGUI(rpgPlayer, opponentRPGPlayer).getInventory();
        } else if (slot == RelicGUI.BUTTON_SLOT) {
            inventory = new RelicGUI(rpgPlayer, opponentRPGPlayer).getInventory();
        } else if (slot == BadgeGUI.BUTTON_SLOT) {
            inventory = new BadgeGUI(rpgPlayer, opponentRPGPlayer).getInventory();
        } else if (slot == MagicStoneGUI.BUTTON_SLOT) {
            inventory = new MagicStoneGUI(rpgPlayer, opponentRPGPlayer).getInventory();
        }

        if (inventory == null) return false;
        player.openInventory(inventory);
        return true;
    }
}
