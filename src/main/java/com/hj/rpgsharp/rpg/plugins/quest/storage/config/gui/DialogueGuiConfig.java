/*
 * Reads Quest/DialogueGUI.json and copies its settings into DialogueMenu's static fields. The row
 * count and title come from the GUI object, the slot comes from the NPC 대화문 object, and the two
 * item stacks are built from the NPC 대화문 and PLAYER 대화문 sections. The file is reread on each call,
 * and DialogueMenu sees the new values only after this runs.
 */
package com.hj.rpgsharp.rpg.plugins.quest.storage.config.gui;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.quest.storage.QuestPaths;
import com.hj.rpgsharp.rpg.plugins.quest.gui.DialogueMenu;

import java.io.File;

public class DialogueGuiConfig extends QuestPaths {

    public static void loadDialogueGui(){
        setQuestName("DialogueGUI");
        JsonObject read = FileUtil.read(new File(questFilePath));
        assert read != null;
        DialogueMenu.rows = read.getAsJsonObject("GUI").get("크기").getAsInt();
        // The title is formatted first, and & is swapped for § afterwards.
        DialogueMenu.title2 = HexColorUtil.format(read.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        DialogueMenu.slotCount = read.getAsJsonObject("NPC 대화문").get("슬롯").getAsInt();
        DialogueMenu.speakerItem =  ItemUtil.getItemStack("NPC 대화문", read);
        DialogueMenu.selectItem =  ItemUtil.getItemStack("PLAYER 대화문", read);
    }
}
