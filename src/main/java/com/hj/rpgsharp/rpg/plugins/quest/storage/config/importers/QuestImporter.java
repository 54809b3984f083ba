/*
 * Rebuilds QuestLoader's map from storage. It clears the map, then reads quests either from
 * RPGSharpDB under Quest or from each file under the Quests folder, and puts each one in turn.
 */
package com.hj.rpgsharp.rpg.plugins.quest.storage.config.importers;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ReaderUtil;
import com.hj.rpgsharp.rpg.plugins.quest.storage.QuestPaths;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.QuestLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuestImporter extends QuestPaths {

    public static void loadQuests(){
        // Clearing first means quests removed from storage also disappear from the map after a
        // reload.
        clearQuests();

        for (Quest quest : readQuests()) {
            QuestLoader.put(quest);
        }
    }

    private static List<Quest> readQuests(){
        List<Quest> quests;

        if(RPGSharpDB.isUse()){
            // Database mode ignores the Quests folder.
            quests = FileUtil.read(Quest.class, "Quest", true);
        } else {
            quests = new ArrayList<>();
            List<File> files = new ArrayList<>();
            ReaderUtil.readFiles(questsPath, files);
            for (File file : files) {
                quests.add(FileUtil.read(file, Quest.class));
            }
        }

        return quests;
    }

    /**
     * This can be called on its own to empty the quest map without reloading it.
     */
    public static void clearQuests(){
        QuestLoader.getMap().clear();
    }

}
