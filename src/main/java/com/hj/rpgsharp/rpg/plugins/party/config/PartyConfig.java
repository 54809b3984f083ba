/*
 * Keeps one JSON path under the plugin's Party data folder that subclasses point at a file name
 * before reading.
 */
package com.hj.rpgsharp.rpg.plugins.party.config;

import com.hj.rpgsharp.RPGSharpPlugin;

public class PartyConfig {
    protected static final String DIRECTORY_NAME = "Party";
    protected static String FILE_NAME = "";
    protected static String FILE_PATH = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + DIRECTORY_NAME + "/" + FILE_NAME + ".json";

    /**
     * Rebuilds FILE_PATH because the initializer concatenated FILE_NAME only once.
     */
    protected static void setFileName(String fileName) {
        FILE_NAME = fileName;
        FILE_PATH = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + DIRECTORY_NAME + "/" + FILE_NAME + ".json";
    }
}
