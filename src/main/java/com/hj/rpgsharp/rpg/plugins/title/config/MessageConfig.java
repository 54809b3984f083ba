/*
 * Looks up one colored chat message by key in the title messages file, rereading the file on every
 * call.
 */
package com.hj.rpgsharp.rpg.plugins.title.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;

import java.io.File;

public class MessageConfig extends ConfigBase {
    public static String getMessage(String key) {
        setFileName("messages");
        JsonObject file = FileUtil.read(new File(filePath));
        assert file != null;
        // Ampersand codes become section signs before hex colors are formatted; a key absent from
        // the file makes get return null and getAsString throw.
        return HexColorUtil.format(file.get(key).getAsString().replace("&", "§"));
    }
}
