/*
 * Builds JSON file paths under the title data folder for the config readers.
 */
package com.hj.rpgsharp.rpg.plugins.title.config;

import com.hj.rpgsharp.RPGSharpPlugin;

public class ConfigBase {
    protected static final String folder = "Title";
    protected static final String basePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + folder;

    protected static String fileName;
    protected static String filePath;

    protected static void setFileName(String fileName) {
        ConfigBase.fileName = fileName;
        // Callers read filePath right after this call, because all readers share this one static
        // field.
        filePath = basePath + "/" + fileName + ".json";
    }
}
