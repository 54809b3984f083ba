/*
 * Shows a player's totem equipment in a configurable chest inventory and lets only TOTEM items be
 * equipped, passing them on to the shared EquipmentGUI logic. The constructor copies the static
 * slot list into this instance, then lays out filler, placeholders and the current totems in that
 * order.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.objects.guis;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemType;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

public class TotemGUI extends EquipmentGUI {

    public static int BUTTON_SLOT;
    public static ItemStack BUTTON_ITEM;
    public static String GUI_NAME;
    public static int GUI_SIZE;
    public static List<Integer> EQUIP_SLOT;
    public static ItemStack AIR_ITEM;

    public TotemGUI(RPGPlayer infoPlayer, RPGPlayer viewPlayer){
        super(infoPlayer, viewPlayer);
        this.inventory = Bukkit.createInventory(this, GUI_SIZE * 9, GUI_NAME.replace("<nickname>", infoPlayer.getNickname()));
        // Copied so changes to this instance's list leave the shared EQUIP_SLOT untouched.
        this.equipSlots = new ArrayList<>(EQUIP_SLOT);

        setAirItems(AIR_ITEM);
        initEquipmentSlots();
        refresh(RPGItemType.TOTEM);
    }

    @Override
    public boolean equip(@Nonnull RPGItem rpgItem) {
        // Any other type is refused here without reaching the parent.
        if(rpgItem.getRPGItemType() == RPGItemType.TOTEM)
            return super.equip(rpgItem);
        return false;
    }

}
