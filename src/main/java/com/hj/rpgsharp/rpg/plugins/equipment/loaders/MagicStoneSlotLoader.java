/*
 * Copies MagicStoneSlot.json from the Equipment data folder into MagicStoneGUI's static fields:
 * the button slot and item in the equipment window, the GUI title and size, the equip slot list
 * and the filler item.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.loaders;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.MagicStoneGUI;

import java.io.File;

@SuppressWarnings("ConstantConditions")
public class MagicStoneSlotLoader extends SlotLoader {
    
    public static void load() {
        setSlotName("MagicStoneSlot");
        JsonObject jsonObject = FileUtil.read(new File(filePath));
        // The assert only acts when assertions are enabled; otherwise a null read fails at the
        // first get call.
        assert jsonObject != null;

        MagicStoneGUI.BUTTON_SLOT = jsonObject.get("장비창 버튼 슬롯").getAsInt();
        MagicStoneGUI.BUTTON_ITEM = ItemUtil.getItemStack("장비창 버튼 아이템", jsonObject);

        MagicStoneGUI.GUI_NAME = HexColorUtil.format(jsonObject.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        MagicStoneGUI.GUI_SIZE = jsonObject.getAsJsonObject("GUI").get("크기").getAsInt();

        MagicStoneGUI.EQUIP_SLOT = FileUtil.getIntegerList(jsonObject.get("장착 슬롯").getAsJsonArray());
        MagicStoneGUI.AIR_ITEM = ItemUtil.getItemStack("공백", jsonObject);
    }
    
}
