/*
 * Reads BadgeSlot.json from the Equipment data folder and copies its settings into BadgeGUI's
 * static fields: the button slot and item for the equipment window, the GUI title and size, the
 * equip slots and the filler item.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.loaders;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.BadgeGUI;

import java.io.File;

@SuppressWarnings("ConstantConditions")
public class BadgeSlotLoader extends SlotLoader {

    public static void load() {
        setSlotName("BadgeSlot");
        JsonObject jsonObject = FileUtil.read(new File(filePath));
        assert jsonObject != null;

        BadgeGUI.BUTTON_SLOT = jsonObject.get("장비창 버튼 슬롯").getAsInt();
        BadgeGUI.BUTTON_ITEM = ItemUtil.getItemStack("장비창 버튼 아이템", jsonObject);

        // Hex colors are formatted first, then & codes become §, so "&aBadge" ends as "§aBadge".
        BadgeGUI.GUI_NAME = HexColorUtil.format(jsonObject.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        BadgeGUI.GUI_SIZE = jsonObject.getAsJsonObject("GUI").get("크기").getAsInt();

        BadgeGUI.EQUIP_SLOT = FileUtil.getIntegerList(jsonObject.get("장착 슬롯").getAsJsonArray());
        BadgeGUI.AIR_ITEM = ItemUtil.getItemStack("공백", jsonObject);
    }

}
