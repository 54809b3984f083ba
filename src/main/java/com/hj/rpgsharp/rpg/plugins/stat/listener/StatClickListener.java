/*
 * Turns clicks in the stat menu into stat upgrades. A click on a configured slot spends one point,
 * or ten with shift, after a balance check and a cancellable RPGStatUpEvent. It then refreshes HP
 * or walk speed when the stat affects them, sends a message and redraws the menu.
 */
package com.hj.rpgsharp.rpg.plugins.stat.listener;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.StatMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.stat.RPGStatUpEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.stat.gui.StatGui;
import com.hj.rpgsharp.rpg.plugins.stat.objects.Stat;
import com.hj.rpgsharp.rpg.plugins.stat.objects.StatLoader;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class StatClickListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The menu is recognised only by its title, so any view with the same title is handled
        // here.
        if (!event.getView().getTitle().equals(StatGui.title)) return;
        if (event.getClickedInventory() == null) return;
        // Cancelling before the remaining checks stops items from moving in both the menu and the
        // player's own inventory while this view is open.
        event.setCancelled(true);

        Player player = (Player) event.getWhoClicked();
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) return;
        if (event.getClickedInventory() == player.getInventory()) return;

        int slot = event.getSlot();
        String statName = StatGui.slotStats.get(slot);


        if (statName == null || !StatLoader.containsKey(statName)) {
            player.sendMessage("§c존재하지 않는 스탯입니다.");
            return;
        }

        Stat stat = StatLoader.getStat(statName);
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);

        if (rpgPlayer == null) return;

        // With 7 points, a normal click succeeds but a shift-click, which needs 10, gets the
        // lack-of-points message.
        int level = event.isShiftClick() ? 10 : 1;

        if (rpgPlayer.getStatPoint() < level) {
            StatMessage.LACK_STAT_POINT.sendMessage(player, stat.getName(true), rpgPlayer.getStatPoint());
            return;
        }

        int before = rpgPlayer.getStatLevel(statName);
        // Listeners see the old and new level, for example 4 → 14 on a shift-click, and can cancel
        // before any points are spent.
        RPGStatUpEvent rpgStatUpEvent = new RPGStatUpEvent(rpgPlayer, stat, before, before + level);
        Bukkit.getPluginManager().callEvent(rpgStatUpEvent);

        if (rpgStatUpEvent.isCancelled()) return;

        rpgPlayer.removeStatPoint(level);
        rpgPlayer.addStatLevel(statName, level);

        if (stat.getStat(StatType.HP) > 0) {
            rpgPlayer.reloadHP();
        }

        if (stat.getStat(StatType.WALK_SPEED) > 0) {
            rpgPlayer.reloadWalkSpeed();
        }

        StatMessage.STAT_UP.sendMessage(player, stat.getName(true), rpgPlayer.getStatPoint());
        // Redraws into the open inventory so the lore shows the new points and level without
        // reopening the menu.
        StatGui.fillItems(player, event.getInventory());

    }

}
