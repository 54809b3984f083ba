/*
 * Keeps one shared file path under the plugin's Character data folder; setFileName points it at a
 * given JSON file. Because both fields are static, every subclass shares the same current path.
 */
package com.hj.rpgsharp.rpg.plugins.character.config;

import com.hj.rpgsharp.RPGSharpPlugin;

public class CharacterPaths {
	protected static final String folderName = "Character";
	protected static String fileName = "";
	protected static String filePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + folderName + "/" + fileName + ".json";

	protected static void setFileName(String name) {
		fileName = name;
		filePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + folderName + "/" + fileName + ".json";
	}
}
