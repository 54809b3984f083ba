/*
 * Wires the party feature into the RPGSharp plugin framework. It binds the "파티" command to
 * PartyCommand, registers four listeners, copies the three party JSON resources and loads the two
 * GUI configs. The enable and disable hooks do nothing.
 */
package com.hj.rpgsharp.rpg.plugins.party;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.party.command.PartyCommand;
import com.hj.rpgsharp.rpg.plugins.party.config.PartyInfoGuiConfig;
import com.hj.rpgsharp.rpg.plugins.party.config.PartyMenuConfig;
import com.hj.rpgsharp.rpg.plugins.party.listener.PartyInfoMenuListener;
import com.hj.rpgsharp.rpg.plugins.party.listener.PartyJoinMenuListener;
import com.hj.rpgsharp.rpg.plugins.party.listener.PartyMenuListener;
import com.hj.rpgsharp.rpg.plugins.party.listener.PartyQuitListener;

import org.bukkit.Bukkit;

public class PartyPlugin extends Plugin {
    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @Override
    public void executeCommands() {
        // PartyCommand also implements TabCompleter, but only the executor is set here.
        getCommand("파티").setExecutor(new PartyCommand());
    }

    @Override
    public void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new PartyQuitListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new PartyJoinMenuListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new PartyMenuListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new PartyInfoMenuListener(), getPlugin());
    }

    @Override
    public void saveResourceFiles() {
        saveResourceFile("Party/messages.json");
        saveResourceFile("Party/GUI.json");
        saveResourceFile("Party/InfoGUI.json");

        // Path of the messages file copied by the first saveResourceFile call, built from the
        // plugin's data folder. It must name the same file as "Party/messages.json" above.
        String str = RPGSharpPlugin.getInstance().getDataFolderPath() + "/Party/" + "messages.json";

        // Each call passes that file, one message key and the key's default text. The calls target
        // the copied file, so they must run after saveResourceFile.
        updateJson(str, "명령어 채팅", "/<command> 채팅");
        updateJson(str, "파티 채팅 활성화", "파티 채팅이 활성화 되었습니다.");
        updateJson(str, "파티 채팅 비활성화", "파티 채팅이 비활성화 되었습니다.");
        updateJson(str, "파티 채팅", "[파티 채팅] <player> [<job>&f] [<guild>] [Lv.<level>&f] : <chat>");

        updateJson(str, "초대 거부상태 메시지", "<target> 님은 초대 거부상태 입니다.");
    }

    @Override
    public void readAll() {
        PartyMenuConfig.load();
        PartyInfoGuiConfig.load();
    }
}
