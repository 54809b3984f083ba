/*
 * Looks up a key in CustomLore.json, rereading the file on every call, and turns & into § before
 * HexColorUtil.format is applied.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;

import java.io.File;

public class CustomLoreConfig extends ConfigBase {
    public static String getLore(String key){
        selectFile("CustomLore");

        JsonObject json = FileUtil.read(new File(filePath));
        assert json != null;
        return HexColorUtil.format(json.get(key).getAsString().replace("&", "§"));
    }
}
