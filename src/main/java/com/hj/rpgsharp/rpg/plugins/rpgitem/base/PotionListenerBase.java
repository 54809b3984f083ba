/*
 * Shared checks for potion-use listeners. isUseAction accepts only main-hand right clicks, and
 * isInvalidItem rejects empty stacks, stacks without a data code and codes that RPGItemLoader
 * cannot resolve.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem.base;

import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public abstract class PotionListenerBase {

    /**
     * 주 손으로 우클릭(공기/블럭)했는지 확인
     * */
    public boolean isUseAction(PlayerInteractEvent event){
        Action action = event.getAction();
        // PlayerInteractEvent can fire once per hand, so the hand check keeps one click from being
        // handled twice.
        if(event.getHand() != EquipmentSlot.HAND) return false;
        return action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK;
    }

    /**
     * 등록된 커스텀 아이템이 아니면 true
     * */
    public boolean isInvalidItem(ItemStack item){
        if(item == null || item.getType() == Material.AIR) return true;
        if(!RPGItemLoader.hasDataCode(item)) return true;
        return RPGItemLoader.getRPGItem(item) == null;
    }
}
