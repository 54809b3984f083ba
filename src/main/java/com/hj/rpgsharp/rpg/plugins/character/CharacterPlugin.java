/*
 * Wires the character module into the host plugin framework: it binds the 캐릭터 command to
 * CharacterCommand, registers five event listeners, copies the bundled Character resources into
 * the data folder and loads job, creation GUI and selection GUI settings into their static config
 * holders. The enable and disable hooks are empty, so all setup happens through the other
 * overridden hooks, whose call order is decided by the Plugin base class.
 */
package com.hj.rpgsharp.rpg.plugins.character;

import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.character.command.CharacterCommand;
import com.hj.rpgsharp.rpg.plugins.character.config.files.CharacterGuiConfig;
import com.hj.rpgsharp.rpg.plugins.character.config.files.JobConfig;
import com.hj.rpgsharp.rpg.plugins.character.config.files.SelectGuiConfig;
import com.hj.rpgsharp.rpg.plugins.character.listeners.CharacterGuiListener;
import com.hj.rpgsharp.rpg.plugins.character.listeners.CharacterSelectListener;
import com.hj.rpgsharp.rpg.plugins.character.listeners.LevelUpListener;
import com.hj.rpgsharp.rpg.plugins.character.listeners.NameAnvilListener;
import com.hj.rpgsharp.rpg.plugins.character.listeners.QuitCleanupListener;

import org.bukkit.Bukkit;

public class CharacterPlugin extends Plugin {
	@Override
	public void onEnable() {

	}

	@Override
	public void onDisable() {

	}

	@Override
	public void executeCommands() {
		getCommand("캐릭터").setExecutor(new CharacterCommand());
	}

	@Override
	public void registerEvents() {
		// Each listener is a new instance registered against the owning plugin, so calling
		// registerEvents a second time would register every handler again.
		Bukkit.getPluginManager().registerEvents(new CharacterSelectListener(), getPlugin());
		Bukkit.getPluginManager().registerEvents(new CharacterGuiListener(), getPlugin());
		Bukkit.getPluginManager().registerEvents(new NameAnvilListener(), getPlugin());
		Bukkit.getPluginManager().registerEvents(new QuitCleanupListener(), getPlugin());
		Bukkit.getPluginManager().registerEvents(new LevelUpListener(), getPlugin());

	}

	@Override
	public void saveResourceFiles() {
		// These resource paths sit under the same Character folder that CharacterPaths uses to
		// build JSON file paths in the data folder.
		saveResourceFile("Character/CustomJob.json");
		saveResourceFile("Character/Nicknames.json");
		saveResourceFile("Character/CreateGUI.json");
		saveResourceFile("Character/SelectGUI.json");
		saveResourceFile("Character/messages.json");
		// Only the text manual is passed the extra true flag; what that flag changes is decided
		// inside saveResourceFile.
		saveResourceFile("Character/캐릭터 설명서.txt", true);
	}

	@Override
	public void readAll() {
		JobConfig.loadJobs();
		CharacterGuiConfig.loadGui();
		SelectGuiConfig.loadSelectGui();
	}
}
