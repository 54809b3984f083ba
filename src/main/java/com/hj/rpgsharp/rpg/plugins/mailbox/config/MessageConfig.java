/*
 * Returns one formatted message and rereads messages.json on every call.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;

import java.io.File;

public class MessageConfig extends FileConfig {

    public static String getMessage(String key) {
        setFileName("messages");
        JsonObject message = FileUtil.read(new File(filePath));
        assert message != null;
        // Unlike the GUI loaders, & becomes § before hex formatting is applied.
        return HexColorUtil.format(message.get(key).getAsString().replace("&", "§"));
    }
}
