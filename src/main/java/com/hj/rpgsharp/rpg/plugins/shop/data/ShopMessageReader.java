/*
 * Looks up one message by key in messages.json under the shop directory. It turns & color codes
 * into § and applies hex color formatting.
 */
package com.hj.rpgsharp.rpg.plugins.shop.data;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;

import java.io.File;

public class ShopMessageReader extends ShopFileBase {

    public static String readMessage(String key)
    {
        File file = new File(directory + "/messages.json");
        JsonObject jsonObject = FileUtil.read(file);
        assert jsonObject != null;
        // Gson's get returns null for a key missing from the file, so getAsString then throws.
        String message = jsonObject.get(key).getAsString();

        return HexColorUtil.format(message.replace("&", "§"));
    }
}
