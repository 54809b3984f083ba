/*
 * Loads DecorationSlot.json from the Equipment data folder into DecorationGUI's static settings:
 * the button slot and item shown in the equipment window, the GUI title and size, the equip slot
 * list and the filler item.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.loaders;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.DecorationGUI;

import java.io.File;

@SuppressWarnings("ConstantConditions")
public class DecorationSlotLoader extends SlotLoader {

    public static void load() {
        // Must run before the read, because filePath is shared static state that setSlotName
        // rebuilds for this slot file.
        setSlotName("DecorationSlot");
        JsonObject jsonObject = FileUtil.read(new File(filePath));
        assert jsonObject != null;

        DecorationGUI.BUTTON_SLOT = jsonObject.get("장비창 버튼 슬롯").getAsInt();
        DecorationGUI.BUTTON_ITEM = ItemUtil.getItemStack("장비창 버튼 아이템", jsonObject);

        DecorationGUI.GUI_NAME = HexColorUtil.format(jsonObject.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        DecorationGUI.GUI_SIZE = jsonObject.getAsJsonObject("GUI").get("크기").getAsInt();

        DecorationGUI.EQUIP_SLOT = FileUtil.getIntegerList(jsonObject.get("장착 슬롯").getAsJsonArray());
        DecorationGUI.AIR_ITEM = ItemUtil.getItemStack("공백", jsonObject);
    }

}
