/*
 * Wires the mailbox feature into the plugin framework. It binds the mail command to MailCommand
 * and registers the menu, close, pickup and character-load listeners against the owning
 * JavaPlugin. It also copies four bundled resource files and loads the main, send-mail GUI and
 * mail GUI configs. The enable and disable hooks are empty, so all setup happens through the other
 * framework callbacks.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox;

import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.mailbox.command.MailCommand;
import com.hj.rpgsharp.rpg.plugins.mailbox.config.MailGuiConfig;
import com.hj.rpgsharp.rpg.plugins.mailbox.config.MainConfig;
import com.hj.rpgsharp.rpg.plugins.mailbox.config.SendMailGuiConfig;
import com.hj.rpgsharp.rpg.plugins.mailbox.listeners.CharacterLoadMailListener;
import com.hj.rpgsharp.rpg.plugins.mailbox.listeners.MailCloseListener;
import com.hj.rpgsharp.rpg.plugins.mailbox.listeners.MailMenuListener;
import com.hj.rpgsharp.rpg.plugins.mailbox.listeners.MailPickupListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MailboxPlugin extends Plugin {

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public void executeCommands() {
        getCommand("메일").setExecutor(new MailCommand());
    }

    @Override
    public void registerEvents() {
        PluginManager pluginManager = Bukkit.getPluginManager();
        // Listeners registered under this JavaPlugin are tied by Bukkit to that plugin and are
        // dropped when it is disabled.
        JavaPlugin javaPlugin = getPlugin();

        pluginManager.registerEvents(new MailMenuListener(), javaPlugin);
        pluginManager.registerEvents(new MailCloseListener(), javaPlugin);
        pluginManager.registerEvents(new MailPickupListener(), javaPlugin);
        pluginManager.registerEvents(new CharacterLoadMailListener(), javaPlugin);
    }

    @Override
    public void saveResourceFiles() {
        saveResourceFile("Mailbox/config.json");
        saveResourceFile("Mailbox/SendMailGUI.json");
        saveResourceFile("Mailbox/MailGUI.json");
        saveResourceFile("Mailbox/messages.json");
    }

    @Override
    public void readAll() {
        MainConfig.load();
        SendMailGuiConfig.load();
        MailGuiConfig.load();
    }
}
