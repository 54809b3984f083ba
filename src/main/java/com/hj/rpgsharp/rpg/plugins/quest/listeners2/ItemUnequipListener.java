package com.hj.rpgsharp.rpg.plugins.quest.listeners2;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.equipment.RPGItemUnEquipEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.UnequipCondition;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ItemUnequipListener implements Listener {

    @EventHandler
    public void onItemUnequip(RPGItemUnEquipEvent event) {
        QuestUtil.proceed(event.getRPGPlayer(), UnequipCondition.class, event.getRPGItem().getDataCode(), 1);
    }
}
