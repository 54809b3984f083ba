/*
 * Reads Quest/NPCQuestGUI.json and sets QuestListMenu's title from the GUI object's 이름 value and
 * its item template from the 퀘스트 아이템 section, rereading the file each time it is called.
 */
package com.hj.rpgsharp.rpg.plugins.quest.storage.config.gui;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.quest.storage.QuestPaths;
import com.hj.rpgsharp.rpg.plugins.quest.gui.QuestListMenu;

import java.io.File;

public class NpcQuestGuiConfig extends QuestPaths {

    public static void loadNpcQuestGui(){
        setQuestName("NPCQuestGUI");
        JsonObject read = FileUtil.read(new File(questFilePath));
        assert read != null;
        QuestListMenu.title3 = HexColorUtil.format(read.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        // ItemUtil receives the section key together with the whole root object rather than the
        // section itself.
        QuestListMenu.itemTemplate = ItemUtil.getItemStack("퀘스트 아이템", read);
    }
}
