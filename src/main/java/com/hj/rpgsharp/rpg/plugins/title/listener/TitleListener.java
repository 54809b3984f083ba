/*
 * Handles clicks inside the title menu, recognised by its window title, and turns them into
 * paging, unequipping or equipping. Each change is first announced as a cancellable custom event;
 * only if no listener cancels it does RPGTitle change, after which HP and walk speed are reloaded
 * and the player gets a message. Left-clicking a title equips it as the normal title,
 * right-clicking equips it as the stat title.
 */
package com.hj.rpgsharp.rpg.plugins.title.listener;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.TitleMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.title.RPGTitleEquipEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.title.RPGTitleUnequipEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.objects.RPGTitle;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;
import com.hj.rpgsharp.rpg.plugins.title.gui.TitleGui;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class TitleListener implements Listener {
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (!e.getView().getTitle().equals(TitleGui.title)) {
            return;
        }
        // Every click in the menu is cancelled so items cannot be taken out or moved.
        e.setCancelled(true);
        Player p = (Player) e.getWhoClicked();
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(p);
        RPGTitle rpgTitle = rpgPlayer.getRPGTitle();

        Inventory inv = e.getInventory();

        int slot = e.getSlot();

        // Clicks in the player's own inventory or on empty slots do nothing, so a button reacts
        // only while its item is in place.
        if (e.getClickedInventory() == null
                || e.getClickedInventory() == p.getInventory()
                || e.getCurrentItem() == null
                || e.getCurrentItem().getType() == Material.AIR) {
            return;
        }
        if (slot == TitleGui.nextSlot) {
            TitleGui.nextPage(p, inv);
        } else if (slot == TitleGui.prevSlot) {
            TitleGui.prevPage(p, inv);
        } else if (slot == TitleGui.currentPageSlot) {
            // Clicking the counter redraws the current page without changing it.
            TitleGui.refreshItems(p, inv);
        } else if (slot == TitleGui.unequipSlot) {
            unequipTitle(p, rpgPlayer, rpgTitle);
        } else if (isTitleSlot(slot) && e.getClickedInventory() != p.getInventory()) {
            if (e.isLeftClick()) {
                equipTitle(e, p, rpgPlayer, rpgTitle, false);
            } else if (e.isRightClick()) {
                equipTitle(e, p, rpgPlayer, rpgTitle, true);
            }
        }
    }

    private void unequipTitle(Player p, RPGPlayer rpgPlayer, RPGTitle rpgTitle) {
        // Nothing happens when neither title is equipped.
        if (!rpgTitle.isEquip() && !rpgTitle.isEquipStatTitle()) {
            return;
        }
        // The event carries only the normal title's item, yet both titles are removed below.
        RPGItem old = RPGItemLoader.getRPGItem(rpgTitle.getEquip());
        RPGTitleUnequipEvent event = new RPGTitleUnequipEvent(rpgPlayer, old);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        rpgTitle.unequipTitle();
        rpgTitle.unequipStatTitle();
        rpgPlayer.reloadHP();
        rpgPlayer.reloadWalkSpeed();
        TitleMessage.UNEQUIP.sendMessage(p);
    }

    private void equipTitle(InventoryClickEvent e, Player p, RPGPlayer rpgPlayer, RPGTitle rpgTitle, boolean statTitle) {
        // old is null whenever no normal title is equipped, even for a stat-title equip.
        RPGItem old = rpgTitle.isEquip() ? RPGItemLoader.getRPGItem(rpgTitle.getEquip()) : null;
        // The clicked display stack is mapped back to its RPGItem.
        RPGItem item = RPGItemLoader.getRPGItem(e.getCurrentItem());
        RPGTitleEquipEvent event = new RPGTitleEquipEvent(rpgPlayer, old, item);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        if (statTitle) {
            rpgTitle.equipStatTitle(item);
        } else {
            rpgTitle.equipTitle(item);
        }
        rpgPlayer.reloadHP();
        rpgPlayer.reloadWalkSpeed();
        TitleMessage.EQUIP.sendMessage(p, item.getTitle());
    }

    /**
     * Linear scan over the configured title slots.
     */
    private boolean isTitleSlot(int slot) {
        for (int titleSlot : TitleGui.titleSlots) {
            if (titleSlot == slot) {
                return true;
            }
        }
        return false;
    }
}
