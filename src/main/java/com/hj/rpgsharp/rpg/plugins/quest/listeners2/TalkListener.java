/*
 * Drives the dialogue menu for talk objectives. Clicks on the menu's single control slot step
 * through the condition's talk lines. Left-click moves forward and, past the last line, records
 * TalkCondition progress and closes the menu. Right-click steps back.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners2;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.quest.gui.TalkConditionMenu;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.TalkCondition;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

public class TalkListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        final InventoryHolder holder = event.getInventory().getHolder();
        if (!(holder instanceof TalkConditionMenu)) return;

        final TalkConditionMenu menu = (TalkConditionMenu) holder;
        Player player = menu.getPlayer();
        // Every click with this menu open is cancelled, so no item can be moved, even in the
        // player's own inventory.
        event.setCancelled(true);

        if (event.getClickedInventory() == player.getOpenInventory().getBottomInventory()) return;
        if (event.getSlot() != TalkConditionMenu.slotCount) return;

        final RPGPlayer rpgPlayer = menu.getRpgPlayer();
        if (event.getClick() == ClickType.LEFT) {
            // With 3 talk lines, a nextTalk return of 3 gives 3 >= 3, so progress is recorded
            // instead of showing a fourth line.
            if (menu.nextTalk() >= getTalkCount(menu)) {
                QuestUtil.proceed(rpgPlayer, TalkCondition.class, menu.getCondition().getString().replace("&", "§"), 1);
                player.closeInventory();
                return;
            }
            menu.showTalk();
        } else if (event.getClick() == ClickType.RIGHT) {
            menu.previousTalk();
            menu.showTalk();
        }
    }

    private int getTalkCount(TalkConditionMenu menu) {
        return menu.getCondition().getTalks().size();
    }
}
