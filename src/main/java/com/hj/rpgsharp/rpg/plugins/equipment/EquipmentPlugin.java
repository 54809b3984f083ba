/*
 * Equipment module of the plugin: it registers two equipment commands and four inventory and
 * interaction listeners. It copies the seven slot JSON files into the data folder and loads each
 * one into its GUI class. The lifecycle hooks onEnable and onDisable do nothing, so all setup
 * happens in the other overrides.
 */
package com.hj.rpgsharp.rpg.plugins.equipment;

import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.equipment.commands.EquipmentInfoCommand;
import com.hj.rpgsharp.rpg.plugins.equipment.commands.EquipmentWindowCommand;
import com.hj.rpgsharp.rpg.plugins.equipment.loaders.BadgeSlotLoader;
import com.hj.rpgsharp.rpg.plugins.equipment.loaders.DecorationSlotLoader;
import com.hj.rpgsharp.rpg.plugins.equipment.loaders.EquipmentSlotLoader;
import com.hj.rpgsharp.rpg.plugins.equipment.loaders.JewelrySlotLoader;
import com.hj.rpgsharp.rpg.plugins.equipment.loaders.MagicStoneSlotLoader;
import com.hj.rpgsharp.rpg.plugins.equipment.loaders.RelicSlotLoader;
import com.hj.rpgsharp.rpg.plugins.equipment.loaders.TotemSlotLoader;
import com.hj.rpgsharp.rpg.plugins.equipment.listeners.EquipmentClickListener;
import com.hj.rpgsharp.rpg.plugins.equipment.listeners.EquipmentCloseListener;
import com.hj.rpgsharp.rpg.plugins.equipment.listeners.EquipmentOpenListener;
import com.hj.rpgsharp.rpg.plugins.equipment.listeners.PlayerInteractListener;

import org.bukkit.Bukkit;

public class EquipmentPlugin extends Plugin {

    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @Override
    public void executeCommands() {
        // 정보 is handled by EquipmentInfoCommand, which lets an operator open another online
        // player's equipment GUI.
        getCommand("장비창").setExecutor(new EquipmentWindowCommand());
        getCommand("정보").setExecutor(new EquipmentInfoCommand());
    }

    @Override
    public void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new EquipmentClickListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new EquipmentOpenListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new EquipmentCloseListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new PlayerInteractListener(), getPlugin());
    }

    @Override
    public void saveResourceFiles() {
        // Each path matches the Equipment folder and slot name that SlotLoader combines, so every
        // file copied here is the one a loader in readAll reads.
        saveResourceFile("Equipment/EquipmentSlot.json");
        saveResourceFile("Equipment/TotemSlot.json");
        saveResourceFile("Equipment/JewelrySlot.json");
        saveResourceFile("Equipment/DecorationSlot.json");
        saveResourceFile("Equipment/RelicSlot.json");
        saveResourceFile("Equipment/BadgeSlot.json");
        saveResourceFile("Equipment/MagicStoneSlot.json");
    }

    @Override
    public void readAll() {
        // Each loader sets the shared SlotLoader path before reading, so these calls work in any
        // order as long as they run one at a time.
        EquipmentSlotLoader.load();
        DecorationSlotLoader.load();
        JewelrySlotLoader.load();
        TotemSlotLoader.load();
        RelicSlotLoader.load();
        BadgeSlotLoader.load();
        MagicStoneSlotLoader.load();
    }

}
