/*
 * Connects the host events to the plugin framework. It binds the event command, registers the boss
 * bar listener, copies the default HostEvent resources, and on load reads the stored item-drop and
 * exp event data. On disable, a running exp event is cleaned up and a running item-drop event is
 * saved, so a restart can pick the saved data up again in readAll.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent;

import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.hostevent.command.HostEventCommand;
import com.hj.rpgsharp.rpg.plugins.hostevent.data.exp.EventExpCleaner;
import com.hj.rpgsharp.rpg.plugins.hostevent.data.exp.EventExpReader;
import com.hj.rpgsharp.rpg.plugins.hostevent.storage.itemdrop.ItemDropLoadTask;
import com.hj.rpgsharp.rpg.plugins.hostevent.storage.itemdrop.ItemDropSaveTask;
import com.hj.rpgsharp.rpg.plugins.hostevent.listeners.HostEventBossBarListener;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.exp.EventExpLoader;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.itemdrop.EventItemDropLoader;

import org.bukkit.Bukkit;

public class HostEventPlugin extends Plugin {

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
        // Each shutdown step is guarded by its own loader's isStart, so an event that is not
        // running is skipped.
        if (EventExpLoader.getInstance().isStart()) {
            EventExpCleaner.clean();
        }

        if (EventItemDropLoader.getInstance().isStart()) {
            ItemDropSaveTask.save();
        }
    }

    @Override
    public void executeCommands() {
        getCommand("이벤트").setExecutor(new HostEventCommand());
    }

    @Override
    public void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new HostEventBossBarListener(), getPlugin());
    }

    @Override
    public void saveResourceFiles() {
        saveResourceFile("HostEvent/");
        saveResourceFile("HostEvent/messages.json");
    }

    @Override
    public void readAll() {
        ItemDropLoadTask.load();
        EventExpReader.read();
    }
}
