/*
 * Shows a player's decoration items and mirrors them onto the player's real armor slots. Equipping
 * a decoration puts its display item on the matching helmet, chestplate, leggings or boots slot.
 * Unequipping puts back the first equipped regular armor piece of that kind, or air if there is
 * none. Slot, event and save handling comes from EquipmentGUI, and these armor changes run only
 * after that shared step reports success.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.objects.guis;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.BodyParts;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemType;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.Equipment;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class DecorationGUI extends EquipmentGUI {
    public static int BUTTON_SLOT;
    public static ItemStack BUTTON_ITEM;
    public static String GUI_NAME;
    public static int GUI_SIZE;
    /**
     * Copied into a fresh list for each GUI in the constructor, so changes to one GUI's equipSlots
     * do not touch this shared list.
     */
    public static List<Integer> EQUIP_SLOT;
    public static ItemStack AIR_ITEM;

    public DecorationGUI(RPGPlayer infoPlayer, RPGPlayer viewPlayer) {
        super(infoPlayer, viewPlayer);

        //gui name
        String guiName = DecorationGUI.GUI_NAME;
        guiName = guiName.replace("<nickname>", infoPlayer.getNickname());
        super.inventory = Bukkit.createInventory(this, DecorationGUI.GUI_SIZE * 9, guiName);

        //slot
        super.equipSlots = new ArrayList<>(DecorationGUI.EQUIP_SLOT);
        setAirItems(AIR_ITEM);
        initEquipmentSlots();

        refresh(RPGItemType.DECORATION);
    }

    @Override
    public boolean equip(@Nonnull RPGItem rpgItem) {
        if (rpgItem.getRPGItemType() != RPGItemType.DECORATION)
            return false;
        if (super.equip(rpgItem)) {
            // The body part decides which armor slot of the live player inventory shows the
            // decoration; any value outside the four armor parts throws, with a message pointing
            // at the item's json data.
            BodyParts bodyParts = rpgItem.getBodyParts();
            ItemStack item = rpgItem.getFakeItem().getItemStack();

            switch (bodyParts) {
                case HELMET:
                    infoer.getInventory().setHelmet(item);
                    break;
                case CHESTPLATE:
                    infoer.getInventory().setChestplate(item);
                    break;
                case LEGGINGS:
                    infoer.getInventory().setLeggings(item);
                    break;
                case BOOTS:
                    infoer.getInventory().setBoots(item);
                    break;
                default:
                    throw new NullPointerException("알 수 없는 bodyParts 입니다. json 파일을 확인하세요.");
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean unequip(@Nullable RPGItem rpgItem, InventoryClickEvent event) {
        // A null item makes super.unequip return false, so rpgItem is non-null past this check.
        if (super.unequip(rpgItem, event)) {
            Equipment equipment = infoPlayer.getEquipment();
            BodyParts bodyParts = rpgItem.getBodyParts();

            // Restores the slot the decoration covered to the regular armor of the same part, so
            // removing a helmet decoration shows the first equipped HELMET item again.
            switch (bodyParts) {
                case HELMET:
                    infoer.getInventory().setHelmet(getItemStack(equipment, RPGItemType.HELMET));
                    break;
                case CHESTPLATE:
                    infoer.getInventory().setChestplate(getItemStack(equipment, RPGItemType.CHESTPLATE));
                    break;
                case LEGGINGS:
                    infoer.getInventory().setLeggings(getItemStack(equipment, RPGItemType.LEGGINGS));
                    break;
                case BOOTS:
                    infoer.getInventory().setBoots(getItemStack(equipment, RPGItemType.BOOTS));
                    break;
                default:
                    throw new NullPointerException("알 수 없는 bodyParts 입니다. json 파일을 확인하세요.");
            }
            return true;
        }
        return false;
    }

    //해당하는 RPGItemType 중에 장비가 있으면 반환, 없으면 air 반환
    private ItemStack getItemStack(Equipment equipment, RPGItemType rpgItemType) {
        try {
            return equipment.getEquipments(rpgItemType).get(0).getFakeItem().getItemStack();
        } catch (Exception e) {
            return new ItemStack(Material.AIR);
        }
    }
}
