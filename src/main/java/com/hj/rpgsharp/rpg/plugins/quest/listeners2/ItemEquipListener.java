/*
 * Advances EquipCondition quest progress by one when an RPG item is equipped, keyed by the item's
 * data code.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners2;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.equipment.RPGItemEquipEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.EquipCondition;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ItemEquipListener implements Listener {

    @EventHandler
    public void onItemEquip(RPGItemEquipEvent event) {
        // A cancelled equip never took effect, so it earns no progress.
        if (event.isCancelled()) return;
        QuestUtil.proceed(event.getRPGPlayer(), EquipCondition.class, event.getRPGItem().getDataCode(), 1);
    }
}
