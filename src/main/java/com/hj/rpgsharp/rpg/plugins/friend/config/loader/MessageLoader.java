/*
 * Looks up one message by key in messages.json, re-reading the file on every call, and returns it
 * with & replaced by § before hex color formatting.
 */
package com.hj.rpgsharp.rpg.plugins.friend.config.loader;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.plugins.friend.config.FriendConfig;

import java.io.File;

public class MessageLoader extends FriendConfig {


    public static String getMessage(String msg) {
        setFileName("messages");
        JsonObject object = FileUtil.read(new File(filePath));
        assert object != null;
        return HexColorUtil.format(object.get(msg).getAsString().replace("&", "§"));
    }


}
