/*
 * Reads Quest/TalkGUI.json and copies its values into TalkConditionMenu's statics: the row count
 * and title from the GUI object, the slot from the NPC 대화문 object, and the NPC and player item
 * stacks. The file is reread on each call.
 */
package com.hj.rpgsharp.rpg.plugins.quest.storage.config.gui;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.quest.storage.QuestPaths;
import com.hj.rpgsharp.rpg.plugins.quest.gui.TalkConditionMenu;

import java.io.File;

public class TalkGuiConfig extends QuestPaths {

    public static void loadTalkGui(){
        setQuestName("TalkGUI");
        JsonObject read = FileUtil.read(new File(questFilePath));
        assert read != null;
        TalkConditionMenu.rows = read.getAsJsonObject("GUI").get("크기").getAsInt();
        // The title is formatted first, and & is swapped for § afterwards.
        TalkConditionMenu.title5 = HexColorUtil.format(read.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        TalkConditionMenu.slotCount = read.getAsJsonObject("NPC 대화문").get("슬롯").getAsInt();
        TalkConditionMenu.npcItem =  ItemUtil.getItemStack("NPC 대화문", read);
        TalkConditionMenu.playerItem =  ItemUtil.getItemStack("PLAYER 대화문", read);
    }
}
