/*
 * Base for the mailbox config loaders, which share one static path that setFileName points at a
 * JSON file under the plugin's Mailbox data folder.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.config;

import com.hj.rpgsharp.RPGSharpPlugin;

public class FileConfig {
    protected static final String folderName = "Mailbox";

    /**
     * These are static and shared by every subclass, so each loader must call setFileName
     * immediately before reading.
     */
    protected static String fileName;
    protected static String filePath;

    protected static void setFileName(String name) {
        fileName = name;
        filePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + folderName + "/" + fileName + ".json";
    }
}
