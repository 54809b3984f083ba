/*
 * Holds the guild data paths shared by the loaders and saver. FILE_NAME and FILE_PATH are static
 * on this class, so every subclass shares them, and each loader must call setFileName before
 * reading FILE_PATH.
 */
package com.hj.rpgsharp.rpg.plugins.guild.data;

import com.hj.rpgsharp.RPGSharpPlugin;

public class GuildConfigBase {

    protected static final String DIRECTORY_NAME = "Guild";

    protected static String FILE_NAME = "";

    protected static String FILE_PATH = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + DIRECTORY_NAME + "/" + FILE_NAME + ".json";

    public static final String GUILDS_PATH = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + DIRECTORY_NAME + "/Guilds";

    // Points FILE_PATH at <data folder>\Guild\<fileName>.json
    protected static void setFileName(String fileName) {
        FILE_NAME = fileName;
        FILE_PATH = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + DIRECTORY_NAME + "/" + FILE_NAME + ".json";
    }
}
