/*
 * Plugs the friend feature into the host plugin framework. executeCommands binds the "친구" command
 * to FriendCommand, and registerEvents hooks four listeners to the host plugin. saveResourceFiles
 * places the message file, two GUI layout files and a readme in the data folder, and adds one
 * message key to the existing messages file. readAll loads the friend list and requestor list GUI
 * layouts that saveResourceFiles placed there.
 */
package com.hj.rpgsharp.rpg.plugins.friend;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.friend.command.FriendCommand;
import com.hj.rpgsharp.rpg.plugins.friend.config.loader.FriendGuiLoader;
import com.hj.rpgsharp.rpg.plugins.friend.config.loader.RequestorGuiLoader;
import com.hj.rpgsharp.rpg.plugins.friend.listener.FriendGuiClickListener;
import com.hj.rpgsharp.rpg.plugins.friend.listener.FriendJoinListener;
import com.hj.rpgsharp.rpg.plugins.friend.listener.NicknameChangeListener;
import com.hj.rpgsharp.rpg.plugins.friend.listener.RequestorGuiClickListener;

import org.bukkit.Bukkit;

public class FriendPlugin extends Plugin {


    /**
     * The feature needs no enable or disable work of its own; all setup runs through the other
     * overrides.
     */
    @Override
    public void onEnable() {}

    @Override
    public void onDisable() {}

    @Override
    public void executeCommands() {
        getCommand("친구").setExecutor(new FriendCommand());
    }

    @Override
    public void registerEvents() {
        // Every listener is registered against the host plugin returned by getPlugin(), so Bukkit
        // ties each listener's lifetime to that plugin rather than to this wrapper.
        Bukkit.getPluginManager().registerEvents(new RequestorGuiClickListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new FriendGuiClickListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new FriendJoinListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new NicknameChangeListener(), getPlugin());
    }

    @Override
    public void saveResourceFiles() {
        // Messages
        saveResourceFile("Friend/messages.json");

        // Gui
        saveResourceFile("Friend/FriendGUI.json");
        saveResourceFile("Friend/RequestorGUI.json");

        // etc
        // readme 생성
        saveResourceFile("Friend/친구 설명서.txt", true);

        // Update
        this.updateJson(RPGSharpPlugin.getInstance().getDataFolderPath() + "/Friend/messages.json", "요청 거절상태", "<target> 님은 친구 요청 거부상태 입니다.");

    }

    @Override
    public void readAll() {
        FriendGuiLoader.loadGui();
        RequestorGuiLoader.loadRequestorGui();
    }
}
