/*
 * Connects the stat module to the plugin framework. It registers the command that opens the stat
 * menu and the click listener for that menu, copies the default config resources, and loads the
 * stat definitions and then the GUI layout.
 */
package com.hj.rpgsharp.rpg.plugins.stat;

import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.stat.command.StatCommandExecutor;
import com.hj.rpgsharp.rpg.plugins.stat.config.GuiConfigLoader;
import com.hj.rpgsharp.rpg.plugins.stat.config.StatConfigLoader;
import com.hj.rpgsharp.rpg.plugins.stat.listener.StatClickListener;

import org.bukkit.Bukkit;

public class StatPlugin extends Plugin {

    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @Override
    public void executeCommands() {
        getCommand("스탯").setExecutor(new StatCommandExecutor());
    }

    @Override
    public void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new StatClickListener(), getPlugin());
    }

    @Override
    public void saveResourceFiles() {
        saveResourceFile("Stat/StatList/");
        saveResourceExample("Stat/StatList/example_STR.json");
        saveResourceExample("Stat/StatList/example_INT.json");
        saveResourceFile("Stat/messages.json");
        saveResourceFile("Stat/GUI.json");
    }

    @Override
    public void readAll() {
        // Both loaders clear their previous contents before filling them again, so calling this a
        // second time acts as a reload.
        StatConfigLoader.loadStats();
        GuiConfigLoader.loadGui();
    }
}
