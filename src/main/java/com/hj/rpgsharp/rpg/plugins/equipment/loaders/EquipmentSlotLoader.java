/*
 * Loads EquipmentSlot.json into MainEquipmentGUI: GUI size, title, info slot and item, and filler
 * item, then an equip slot and starting item for each item type. reset runs first, so the scalar
 * fields start from -1 and null on each load.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.loaders;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.MainEquipmentGUI;

import java.io.File;

import org.bukkit.inventory.ItemStack;

@SuppressWarnings("ConstantConditions")
public class EquipmentSlotLoader extends SlotLoader {

    public static void load() {

        reset();

        setSlotName("EquipmentSlot");
        JsonObject jsonObject = FileUtil.read(new File(filePath));
        assert jsonObject != null;

        MainEquipmentGUI.GUI_SIZE = jsonObject.getAsJsonObject("GUI").get("크기").getAsInt();
        MainEquipmentGUI.GUI_NAME = HexColorUtil.format(jsonObject.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        MainEquipmentGUI.INFO_SLOT = jsonObject.getAsJsonObject("GUI").getAsJsonObject("정보").get("슬롯").getAsInt();
        // The info item is read from inside the GUI object, not from the top level.
        MainEquipmentGUI.INFO_ITEM = ItemUtil.getItemStack("정보", jsonObject.getAsJsonObject("GUI"));
        MainEquipmentGUI.AIR_ITEM = ItemUtil.getItemStack("공백", jsonObject);

        // Every top-level key other than GUI and 공백 is taken as an item type name, and its object
        // must hold an integer 장착 슬롯.
        for (String key : FileUtil.getKeys(jsonObject)) {
            if (key.equals("GUI")) continue;
            if (key.equals("공백")) continue;
            RPGItemType type = RPGItemType.getValue(key);
            int slot = jsonObject.getAsJsonObject(key).get("장착 슬롯").getAsInt();
            ItemStack initItem = ItemUtil.getItemStack(key, jsonObject);
            // put replaces an earlier entry of the same type, so reloading overwrites rather than
            // duplicates.
            MainEquipmentGUI.equipSlotItem.put(type, initItem);
            MainEquipmentGUI.equipSlot.put(type, slot);
        }
    }

    public static void reset() {
        MainEquipmentGUI.GUI_SIZE = -1;
        MainEquipmentGUI.GUI_NAME = null;
        MainEquipmentGUI.AIR_ITEM = null;
    }
}
