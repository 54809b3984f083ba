/*
 * Looks up one message by key in messages.json, re-reading the file on every call, and returns it
 * with & turned into § and hex colours formatted.
 */
package com.hj.rpgsharp.rpg.plugins.party.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;

import java.io.File;

public class PartyMessageConfig extends PartyConfig {
    public static String getMessage(String key) {
        setFileName("messages");
        JsonObject object = FileUtil.read(new File(FILE_PATH));
        assert object != null;
        return HexColorUtil.format(object.get(key).getAsString().replace("&", "§"));
    }
}
