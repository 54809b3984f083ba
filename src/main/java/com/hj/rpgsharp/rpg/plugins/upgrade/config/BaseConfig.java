/*
 * Holds one config name and path that every subclass shares. setConfigName rebuilds the path as
 * the data folder plus /Upgrade/<name>.json, so callers must read configPath right after setting
 * it.
 */
package com.hj.rpgsharp.rpg.plugins.upgrade.config;

import com.hj.rpgsharp.RPGSharpPlugin;

public class BaseConfig {

    protected static String configName = "";
    protected static String configPath = "";

    protected static void setConfigName(String name) {
        BaseConfig.configName = name;
        BaseConfig.configPath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/Upgrade/" + BaseConfig.configName + ".json";
    }

}
