/*
 * Loads the character-selection menu settings from the "SelectGUI" file into the static fields of
 * CharacterSelectGui. resetSelectGui runs first and sets the numeric fields to -1 and the rest to
 * null. A load that throws partway therefore leaves the later fields unset rather than stale.
 * "GUI" gives the size and title, "캐릭터 선택" gives the character slots and lore, and "생성 버튼" gives
 * the create-button slot.
 */
package com.hj.rpgsharp.rpg.plugins.character.config.files;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.character.gui.CharacterSelectGui;
import com.hj.rpgsharp.rpg.plugins.character.config.CharacterPaths;

import java.io.File;

public class SelectGuiConfig extends CharacterPaths {

    public static void loadSelectGui(){
        resetSelectGui();
        setFileName("SelectGUI");
        JsonObject data = FileUtil.read(new File(filePath));
        assert data != null;
        JsonObject guiData = data.getAsJsonObject("GUI");
        CharacterSelectGui.rows = guiData.get("크기").getAsInt();
        // This title only has & replaced with §; no hex formatting is applied here.
        CharacterSelectGui.title = guiData.get("이름").getAsString().replace("&","§");
        JsonObject charSelectData = data.getAsJsonObject("캐릭터 선택");
        CharacterSelectGui.slots = FileUtil.getIntegerList(charSelectData.get("슬롯").getAsJsonArray());
        CharacterSelectGui.lore = FileUtil.getStringList(charSelectData.get("로어").getAsJsonArray());
        // The three items, "선택 버튼", "생성 버튼" and "공백", are all looked up from the root object.
        CharacterSelectGui.slotItem = ItemUtil.getItemStack("선택 버튼",data);
        CharacterSelectGui.selectedSlot = data.getAsJsonObject("생성 버튼").get("슬롯").getAsInt();
        CharacterSelectGui.selectedItem = ItemUtil.getItemStack("생성 버튼",data);
        CharacterSelectGui.filler = ItemUtil.getItemStack("공백",data);


    }

    public static void resetSelectGui(){
        CharacterSelectGui.rows = -1;
        CharacterSelectGui.title = null;
        CharacterSelectGui.slots = null;
        CharacterSelectGui.lore = null;
        CharacterSelectGui.slotItem = null;
        CharacterSelectGui.selectedSlot = -1;
        CharacterSelectGui.selectedItem = null;
        CharacterSelectGui.filler = null;
    }

}
