/*
 * Looks up one message by key and reads messages.json again on every call. It replaces & with §
 * before hex formatting, which is the reverse of the order GuiConfig uses.
 */
package com.hj.rpgsharp.rpg.plugins.upgrade.config;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;

import java.io.File;

public class MessageConfig extends BaseConfig {

    public static String getMessage(String key) {
        setConfigName("messages");
        return HexColorUtil.format(FileUtil.read(new File(configPath)).get(key).getAsString().replace("&", "§"));
    }
}
