/*
 * Advances UnequipCondition progress by one when an RPG item is unequipped.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners2;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.equipment.RPGItemUnEquipEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.UnequipCondition;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class ItemUnequipListener implements Listener {

    @EventHandler
    public void onItemUnequip(RPGItemUnEquipEvent event) {
        // UnequipCondition.getString() is the item's shown name
        ItemStack item = event.getRPGItem().getFakeItem().getItemStack();
        // The key is the display name when the item's meta has one, otherwise the material name
        // from getType; a plain diamond sword with no custom name gives DIAMOND_SWORD.
        QuestUtil.proceed(event.getRPGPlayer(), UnequipCondition.class, ItemUtil.hasDisplayName(item) ? item.getItemMeta().getDisplayName() : item.getType().toString(), 1);
    }
}
