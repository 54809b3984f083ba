/*
 * Connects the upgrade feature to the host plugin framework. registerEvents hooks up four
 * listeners, for NPC clicks, menu clicks, menu closing and guarding. saveResourceFiles copies the
 * default files into the Upgrade data folder. readAll loads the GUI, NPC and upgrade
 * configuration. onEnable, onDisable and executeCommands do nothing.
 */
package com.hj.rpgsharp.rpg.plugins.upgrade;

import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.upgrade.config.GuiConfig;
import com.hj.rpgsharp.rpg.plugins.upgrade.config.NpcConfig;
import com.hj.rpgsharp.rpg.plugins.upgrade.config.UpgradeConfig;
import com.hj.rpgsharp.rpg.plugins.upgrade.listeners.NpcClickListener;
import com.hj.rpgsharp.rpg.plugins.upgrade.listeners.UpgradeClickListener;
import com.hj.rpgsharp.rpg.plugins.upgrade.listeners.UpgradeCloseListener;
import com.hj.rpgsharp.rpg.plugins.upgrade.listeners.UpgradeGuardListener;

import org.bukkit.Bukkit;

public class UpgradePlugin extends Plugin {

    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @Override
    public void executeCommands() {
    }

    @Override
    public void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new NpcClickListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new UpgradeClickListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new UpgradeCloseListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new UpgradeGuardListener(), getPlugin());
    }

    @Override
    public void saveResourceFiles() {
        saveResourceFile("Upgrade/");
        saveResourceExample("Upgrade/Upgrades/example_초심자의 적.json");
        saveResourceFile("Upgrade/UpgradeGUI.json");
        saveResourceFile("Upgrade/UpgradeNPC.json");
        saveResourceFile("Upgrade/messages.json");
        saveResourceFile("Upgrade/강화 설명서.txt", true);
    }

    /**
     * Each loader overwrites or clears what it fills before writing, so calling readAll again
     * replaces earlier values instead of adding to them.
     */
    @Override
    public void readAll() {
        // UpgradeMenu builds its inventory only from the static fields GuiConfig sets, so this
        // load has to run before any menu is opened.
        GuiConfig.load();
        NpcConfig.load();
        UpgradeConfig.load();
    }
}
