/*
 * Holds the static path state shared by the stat config loaders; a loader must call setCurrentFile
 * before it reads currentFilePath, because the initializer names no particular file.
 */
package com.hj.rpgsharp.rpg.plugins.stat.config;

import com.hj.rpgsharp.RPGSharpPlugin;

public class StatConfigBase {

    protected static final String STAT_FOLDER = "Stat";
    protected static String currentFileName = "";
    protected static String statListDir = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + STAT_FOLDER + "/StatList/";
    protected static String currentFilePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + STAT_FOLDER + "/" + currentFileName + ".json";

    /**
     * Updates the name and path together; each loader sets them just before it reads.
     */
    protected static void setCurrentFile(String filename) {
        currentFileName = filename;
        currentFilePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + STAT_FOLDER + "/" + currentFileName + ".json";
    }
}
