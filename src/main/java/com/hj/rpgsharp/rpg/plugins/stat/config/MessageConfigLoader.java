/*
 * Looks up a message by key in the stat messages json file, reading the file again on every call
 * and turning & colour codes into section signs before hex formatting.
 */
package com.hj.rpgsharp.rpg.plugins.stat.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;

import java.io.File;

public class MessageConfigLoader extends StatConfigBase {

    public static String getMessage(String key) {
        setCurrentFile("messages");
        JsonObject json = FileUtil.read(new File(currentFilePath));
        assert json != null;
        return HexColorUtil.format(
                json.get(key).getAsString().replace("&", "§"));
    }

}
