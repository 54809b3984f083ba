/*
 * Holds the Skill folder path and a static file selection that subclasses set with selectFile
 * before reading.
 */
package com.hj.rpgsharp.rpg.plugins.skill.loader;

import com.hj.rpgsharp.RPGSharpPlugin;

public class SkillPaths {
    protected static final String folderName = "Skill";
    public static final String baseDir = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + folderName;
    protected static String fileName;
    protected static String filePath;
    /**
     * Example: selectFile("config") sets filePath to baseDir + "/config.json".
     */
    protected static void selectFile(String fileName) {
        SkillPaths.fileName = fileName;
        SkillPaths.filePath = baseDir + "/" + fileName + ".json";
    }
}
