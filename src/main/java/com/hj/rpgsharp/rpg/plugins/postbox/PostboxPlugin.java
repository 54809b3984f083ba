/*
 * Wires the postbox feature into the plugin lifecycle: readAll loads posts and then postboxes into
 * PostboxCache, and the command and four event listeners are registered. On shutdown, onDisable
 * writes every cached post and postbox back out, while onEnable and saveResourceFiles do nothing.
 */
package com.hj.rpgsharp.rpg.plugins.postbox;

import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.postbox.command.PostboxCommand;
import com.hj.rpgsharp.rpg.plugins.postbox.listener.NicknameChangeListener;
import com.hj.rpgsharp.rpg.plugins.postbox.listener.PlayerJoinListener;
import com.hj.rpgsharp.rpg.plugins.postbox.listener.PostCreateListener;
import com.hj.rpgsharp.rpg.plugins.postbox.listener.PostboxClickListener;
import com.hj.rpgsharp.rpg.plugins.postbox.storage.PostLoader;
import com.hj.rpgsharp.rpg.plugins.postbox.storage.PostSaver;
import com.hj.rpgsharp.rpg.plugins.postbox.storage.PostboxLoader;
import com.hj.rpgsharp.rpg.plugins.postbox.storage.PostboxSaver;

import org.bukkit.Bukkit;

public class PostboxPlugin extends Plugin {
    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {
        // Posts are saved before postboxes, and each saver writes whatever its PostboxCache map
        // holds at shutdown.
        PostSaver.saveAllPosts();
        PostboxSaver.saveAllPostboxes();
    }

    @Override
    public void executeCommands() {
        getCommand("우편함").setExecutor(new PostboxCommand());
    }

    @Override
    public void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new PostboxClickListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new PostCreateListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new NicknameChangeListener(), getPlugin());
    }

    @Override
    public void saveResourceFiles() {

    }

    @Override
    public void readAll() {
        // Posts load before postboxes, matching the save order in onDisable.
        PostLoader.loadPosts();
        PostboxLoader.loadPostboxes();
    }
}
