/*
 * Quest requirement naming an item data code. It is cleared when the player's count is at least
 * count, and its fields are protected so subclasses can read them.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.conditions;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.inventory.ItemStack;

public class GiveItemCondition extends Condition {
    protected String dataCode;
    protected int count;
    
    @Override
    public boolean isClear(int playerCount) {
        return count <= playerCount;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Builds a readable label: "ErrorItem" for an unknown code, otherwise the display name of the
     * item's fake stack if it has one, otherwise its material type name.
     */
    @Override
    public String getString() {
        if(!RPGItemLoader.containsKey(dataCode)) return "ErrorItem";
        ItemStack itemStack = RPGItemLoader.getRPGItem(dataCode).getFakeItem().getItemStack();
        if(ItemUtil.hasDisplayName(itemStack)) return itemStack.getItemMeta().getDisplayName();
        return itemStack.getType().toString();
    }

    public String getDataCode() {
        return dataCode;
    }

    @Override
    public String getName() {
        return "GiveItemCondition";
    }
}
