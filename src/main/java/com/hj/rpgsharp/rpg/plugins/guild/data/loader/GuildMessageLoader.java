/*
 * Looks up one message by key and re-reads messages.json on every call. & becomes § before hex
 * formatting, and a missing key throws NullPointerException from get(key).getAsString.
 */
package com.hj.rpgsharp.rpg.plugins.guild.data.loader;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.plugins.guild.data.GuildConfigBase;

import java.io.File;

public class GuildMessageLoader extends GuildConfigBase {

    public static String getMessage(String key) {
        setFileName("messages");
        JsonObject file = FileUtil.read(new File(FILE_PATH));
        assert file != null;
        return HexColorUtil.format(file.get(key).getAsString().replace("&", "§"));
    }
}
