/*
 * Looks up one message by its top-level key in the "messages" file and rereads the file on every
 * call. It returns the text with & turned into § and hex colours formatted.
 */
package com.hj.rpgsharp.rpg.plugins.character.config.files;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.plugins.character.config.CharacterPaths;

import java.io.File;

public class MessageConfig extends CharacterPaths {

    public static String getMessage(String path){
        setFileName("messages");
        JsonObject json = FileUtil.read(new File(filePath));
        assert json != null;
        // A key absent from the file makes get return null, so getAsString throws.
        return HexColorUtil.format(json.get(path).getAsString().replace("&","§"));
    }
}
