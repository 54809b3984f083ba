/*
 * Builds the paths under the plugin's data folder that the quest storage classes read from. Five
 * folder paths are fixed: Setting/Conditions, Setting/Dialogues, Setting/Rewards, Quests and Info.
 * One JSON file path is mutable, and subclasses set it with setQuestName before reading
 * questFilePath, so the last call decides which file every subclass sees.
 */
package com.hj.rpgsharp.rpg.plugins.quest.storage;

import com.hj.rpgsharp.RPGSharpPlugin;

public class QuestPaths {
    protected static final String QUEST_FOLDER = "Quest";

    protected static String questName = "";
    /**
     * Computed once when the class loads, while questName is still empty, so until setQuestName
     * runs it names a file called .json directly inside the Quest folder.
     */
    protected static String questFilePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + QUEST_FOLDER + "/" + questName + ".json";
    protected static final String conditionsPath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + QUEST_FOLDER + "/Setting/Conditions";
    protected static final String dialoguesPath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + QUEST_FOLDER + "/Setting/Dialogues";
    protected static final String rewardsPath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + QUEST_FOLDER + "/Setting/Rewards";
    protected static final String questsPath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + QUEST_FOLDER + "/Quests";
    protected static final String infoPath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + QUEST_FOLDER + "/Info";

    /**
     * Updates both statics together; for example, setQuestName("messages") makes questFilePath end
     * in /Quest/messages.json.
     */
    protected static void setQuestName(String questName) {
        QuestPaths.questName = questName;
        QuestPaths.questFilePath = RPGSharpPlugin.getInstance().getDataFolder() + "/" + QUEST_FOLDER + "/" + QuestPaths.questName + ".json";
    }

}
