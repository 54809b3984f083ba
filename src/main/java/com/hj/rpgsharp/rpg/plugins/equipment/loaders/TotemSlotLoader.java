/*
 * Loads TotemSlot.json from the Equipment data folder into TotemGUI's static fields: its button
 * slot and item in the equipment window, the GUI title and size, the equip slot list and the
 * filler item.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.loaders;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.TotemGUI;

import java.io.File;

@SuppressWarnings("ConstantConditions")
public class TotemSlotLoader extends SlotLoader {

    public static void load() {

        // Sets the shared filePath to TotemSlot.json; without this, the read would use whichever
        // slot file the previous loader set.
        setSlotName("TotemSlot");
        JsonObject jsonObject = FileUtil.read(new File(filePath));
        assert jsonObject != null;

        TotemGUI.BUTTON_SLOT = jsonObject.get("장비창 버튼 슬롯").getAsInt();
        TotemGUI.BUTTON_ITEM = ItemUtil.getItemStack("장비창 버튼 아이템", jsonObject);

        TotemGUI.GUI_NAME = HexColorUtil.format(jsonObject.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        TotemGUI.GUI_SIZE = jsonObject.getAsJsonObject("GUI").get("크기").getAsInt();

        TotemGUI.EQUIP_SLOT = FileUtil.getIntegerList(jsonObject.get("장착 슬롯").getAsJsonArray());
        TotemGUI.AIR_ITEM = ItemUtil.getItemStack("공백", jsonObject);
    }

}
