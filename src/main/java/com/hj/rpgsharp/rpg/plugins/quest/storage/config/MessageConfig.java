/*
 * Looks up one message by key in Quest/messages.json, rereading the file on each call, and returns
 * it with & codes turned into § and run through the hex colour formatter.
 */
package com.hj.rpgsharp.rpg.plugins.quest.storage.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.plugins.quest.storage.QuestPaths;

import java.io.File;

public class MessageConfig extends QuestPaths {

    public static  String getMessage(String item){
        setQuestName("messages");
        JsonObject read = FileUtil.read(new File(questFilePath));
        assert read != null;
        // The & to § swap happens before HexColorUtil.format here, while the GUI loaders format
        // first and swap after.
        return HexColorUtil.format(read.get(item).getAsString().replace("&", "§"));
    }
}
