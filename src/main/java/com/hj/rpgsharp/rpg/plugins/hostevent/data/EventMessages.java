/*
 * Reads the message stored under a key in HostEvent/messages.json, opening the file again on every
 * call. It turns & into § and then applies hex colour formatting.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent.data;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;

import java.io.File;

public class EventMessages {

    private static final String messageFileName = "messages";
    private static final String messageFilePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/HostEvent/" + messageFileName + ".json";

    public static String getMessage(String key) {
        final JsonObject object = FileUtil.read(new File(messageFilePath));
        assert object != null;
        // A missing key makes object.get return null, which throws here.
        return HexColorUtil.format(object.get(key).getAsString().replace("&", "§"));
    }
}
