/*
 * A Plugin subclass whose constructor and every lifecycle hook (enable, disable, commands, events,
 * resource saving, reading) have empty bodies.
 */
package com.hj.rpgsharp.rpg.apis.anvil;

import com.hj.rpgsharp.rpg.objects.plugin.Plugin;

public class AnvilPlugin extends Plugin {
	public AnvilPlugin() {

	}
	public void onEnable() {
	}
	public void onDisable() {
	}
	public void executeCommands() {
	}
	public void registerEvents() {
	}
	public void saveResourceFiles() {
	}
	public void readAll() {
	}
}
