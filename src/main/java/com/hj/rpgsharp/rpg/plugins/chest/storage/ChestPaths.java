/*
 * Root path for chest data: Chest inside the plugin data folder.
 */
package com.hj.rpgsharp.rpg.plugins.chest.storage;

import com.hj.rpgsharp.RPGSharpPlugin;

public class ChestPaths {
    public static final String folder = RPGSharpPlugin.getInstance().getDataFolder() + "/Chest/";
}
