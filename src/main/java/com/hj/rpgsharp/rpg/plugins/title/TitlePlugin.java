/*
 * Wires the title feature into the host framework: it binds the title command to TitleCommand,
 * registers the obtain and menu-click listeners, copies out the two default JSON files, and loads
 * the menu layout through TitleGuiConfig.
 */
package com.hj.rpgsharp.rpg.plugins.title;

import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.title.command.TitleCommand;
import com.hj.rpgsharp.rpg.plugins.title.config.TitleGuiConfig;
import com.hj.rpgsharp.rpg.plugins.title.listener.TitleListener;
import com.hj.rpgsharp.rpg.plugins.title.listener.TitleObtainListener;

import org.bukkit.Bukkit;

public class TitlePlugin extends Plugin {
    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @Override
    public void executeCommands() {
        getCommand("칭호").setExecutor(new TitleCommand());
    }

    @Override
    public void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new TitleObtainListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new TitleListener(), getPlugin());
    }

    @Override
    public void saveResourceFiles() {
        saveResourceFile("Title/TitleGUI.json");
        saveResourceFile("Title/messages.json");
    }

    @Override
    public void readAll() {
        // title gui
        TitleGuiConfig.load();
    }
}
