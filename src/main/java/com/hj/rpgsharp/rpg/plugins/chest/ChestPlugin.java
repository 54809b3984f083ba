/*
 * Wires up the storage chest feature. It binds the 창고 command, registers the three listeners that
 * load, save and serve chests, and ships the selection GUI JSON as a resource file. On shutdown it
 * saves every chest still held in ChestLoader's account and character maps.
 */
package com.hj.rpgsharp.rpg.plugins.chest;

import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.chest.commands.ChestCommandExecutor;
import com.hj.rpgsharp.rpg.plugins.chest.listeners.ChestInventoryListener;
import com.hj.rpgsharp.rpg.plugins.chest.listeners.ChestPlayerListener;
import com.hj.rpgsharp.rpg.plugins.chest.listeners.NicknameChangeListener;
import com.hj.rpgsharp.rpg.plugins.chest.objects.ChestLoader;

import org.bukkit.Bukkit;

public class ChestPlugin extends Plugin {
    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
        // Both maps are flushed with saveInventory(true), the same form the character command
        // handler uses when it saves and unloads a player's chests.
        ChestLoader.accountChest.values().forEach(chest -> chest.saveInventory(true));
        ChestLoader.characterChest.values().forEach(chest -> chest.saveInventory(true));
    }

    @Override
    public void executeCommands() {
        getCommand("창고").setExecutor(new ChestCommandExecutor());
    }

    @Override
    public void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new ChestPlayerListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new ChestInventoryListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new NicknameChangeListener(), getPlugin());
    }

    @Override
    public void saveResourceFiles() {
        saveResourceFile("Chest/SelectGUI.json");
    }

    @Override
    public void readAll() {
    }
}
