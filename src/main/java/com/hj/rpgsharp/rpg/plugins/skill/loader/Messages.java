/*
 * Looks up a message by key in Skill/messages.json and reads the file again on every call. The &
 * color codes are turned into § codes before hex formatting.
 */
package com.hj.rpgsharp.rpg.plugins.skill.loader;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;

import java.io.File;

public class Messages {
    private static final String messagesName = "messages";
    private static final String messagesPath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + "Skill" + "/" + messagesName + ".json";

    public static String getMessage(String key) {
        JsonObject json = FileUtil.read(new File(messagesPath));

        assert json != null;

        // If the key is missing, json.get returns null and getAsString throws.
        String msg = json.get(key).getAsString().replace("&", "§");

        return HexColorUtil.format(msg);
    }
}
