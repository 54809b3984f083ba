/*
 * Holds the base path for monster data under the plugin's data folder. setSubFolder rewrites the
 * static folder that every subclass reads.
 */
package com.hj.rpgsharp.rpg.plugins.monster.loader;

import com.hj.rpgsharp.RPGSharpPlugin;

public class MonsterFolderBase {
    private static final String MONSTER_FOLDER = "Monster";
    protected static String folder = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + MONSTER_FOLDER;

    protected static void setSubFolder(String subFolder) {
        folder = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + MONSTER_FOLDER + "/" + subFolder;
    }
}
