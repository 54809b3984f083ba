package com.hj.rpgsharp.rpg.plugins.friend.config;

import com.hj.rpgsharp.RPGSharpPlugin;

public class FriendConfig {

    protected static final String FRIEND_DIR = "Friend";
    protected static String fileName = "";
    // JSON file inside the plugin's Friend folder, rebuilt whenever the file name changes
    protected static String filePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" +FRIEND_DIR + "/" +fileName + ".json";

    /**
     * Subclasses call this right before reading filePath. The path is shared static state, so the
     * last call decides which file is read.
     */
    public static void setFileName(String fileName) {
        FriendConfig.fileName = fileName;
        FriendConfig.filePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" +FRIEND_DIR + "/" +fileName + ".json";
    }



}
