/*
 * Plugs the guild feature into the host plugin's lifecycle: it binds the 길드 command, registers the
 * guild listeners under the host JavaPlugin, copies the default guild resource files and adds
 * message keys, and loads the GUI layouts, guild list, stat prices, guild names and black words.
 * On shutdown it saves the guilds through GuildSaver.saveAllGuilds. onEnable does nothing itself;
 * the work is spread over these lifecycle hooks.
 */
package com.hj.rpgsharp.rpg.plugins.guild;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.guild.command.GuildCommand;
import com.hj.rpgsharp.rpg.plugins.guild.data.reader.GuildBlackWords;
import com.hj.rpgsharp.rpg.plugins.guild.data.reader.GuildList;
import com.hj.rpgsharp.rpg.plugins.guild.config.loader.GuildMemberGuiLoader;
import com.hj.rpgsharp.rpg.plugins.guild.config.loader.GuildRequestGuiLoader;
import com.hj.rpgsharp.rpg.plugins.guild.data.reader.GuildNames;
import com.hj.rpgsharp.rpg.plugins.guild.config.loader.GuildGuiLoader;
import com.hj.rpgsharp.rpg.plugins.guild.data.loader.StatShopGuiLoader;
import com.hj.rpgsharp.rpg.plugins.guild.data.loader.StatUpgradePriceLoader;
import com.hj.rpgsharp.rpg.plugins.guild.data.saver.GuildSaver;
import com.hj.rpgsharp.rpg.plugins.guild.listener.GuildChatQuitListener;
import com.hj.rpgsharp.rpg.plugins.guild.listener.GuildJoinListener;
import com.hj.rpgsharp.rpg.plugins.guild.listener.GuildListClickListener;
import com.hj.rpgsharp.rpg.plugins.guild.listener.GuildMainClickListener;
import com.hj.rpgsharp.rpg.plugins.guild.listener.GuildManageClickListener;
import com.hj.rpgsharp.rpg.plugins.guild.listener.GuildMemberMenuListener;
import com.hj.rpgsharp.rpg.plugins.guild.listener.GuildNameAnvilListener;
import com.hj.rpgsharp.rpg.plugins.guild.listener.GuildStatMenuListener;
import com.hj.rpgsharp.rpg.plugins.guild.listener.NicknameChangeGuildListener;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class GuildPlugin extends Plugin {

    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {
        // 길드 저장
        GuildSaver.saveAllGuilds();
    }

    @Override
    public void executeCommands() {
        // The 길드 command and all of its subcommands are dispatched by this one GuildCommand
        // instance.
        getCommand("길드").setExecutor(new GuildCommand());
    }

    @Override
    public void registerEvents() {
        // Every listener is registered under the host JavaPlugin returned by getPlugin, so Bukkit
        // ties the listeners to that plugin.
        PluginManager pm = Bukkit.getPluginManager();
        JavaPlugin javaPlugin = getPlugin();

        {
            pm.registerEvents(new GuildMainClickListener(), javaPlugin);
            pm.registerEvents(new GuildManageClickListener(), javaPlugin);
            pm.registerEvents(new GuildListClickListener(), javaPlugin);
        }
        {
            pm.registerEvents(new GuildMemberMenuListener(), javaPlugin);
            pm.registerEvents(new GuildNameAnvilListener(), javaPlugin);
            pm.registerEvents(new GuildStatMenuListener(), javaPlugin);
        }
        pm.registerEvents(new GuildChatQuitListener(), javaPlugin);
        pm.registerEvents(new NicknameChangeGuildListener(), javaPlugin);
        pm.registerEvents(new GuildJoinListener(), javaPlugin);
    }

    @Override
    public void saveResourceFiles() {
        // tmp.txt is copied here and deleted at the end of this method, so only its Guild/Guilds
        // folder is left behind.
        saveResourceFile("Guild/Guilds/tmp.txt");
        saveResourceFile("Guild/messages.json");
        saveResourceFile("Guild/GuildNames.json");
        saveResourceFile("Guild/MainGUI.json");
        saveResourceFile("Guild/MenuGUI.json");
        saveResourceFile("Guild/ListGUI.json");
        saveResourceFile("Guild/SignUpGUI.json");
        saveResourceFile("Guild/StatShopGUI.json");
        saveResourceFile("Guild/StatUpgradePrice.json");
        //  길드 설명서.txt 파일 복사
        saveResourceFile("Guild/길드 설명서.txt", true);
        //  길드 메시지 Update
        String folderPath = RPGSharpPlugin.getInstance().getDataFolderPath();
        // The message updates must come after messages.json is copied above, because they edit the
        // file at this path; each call gives a message key and its default text, whose <...>
        // tokens are placeholders.
        String filePath = folderPath + "/Guild/messages.json";
        updateJson(filePath, "레벨 업 메시지", "길드 레벨이 상승했습니다! 현재 레벨 : <level>");
        updateJson(filePath, "명령어 채팅", "/<command> 채팅");
        updateJson(filePath, "명령어 검색", "/<command> 검색 <내용>");
        updateJson(filePath, "길드 채팅 활성화", "길드 채팅이 활성화 되었습니다.");
        updateJson(filePath, "길드 채팅 비활성화", "길드 채팅이 비활성화 되었습니다.");
        updateJson(filePath, "길드 채팅", "[길드 채팅] <player> [<job>&f] [Lv.<level>&f] : <chat>");
        updateJson(filePath, "인원 확장 금액 부족", "길드 예산이 부족하여 확장할 수 없습니다.");
        //  복사한 tmp.txt 삭제
        new File(RPGSharpPlugin.getInstance().getDataFolderPath() + "/Guild/Guilds/tmp.txt").delete();
    }

    @Override
    public void readAll() {
        // The loaders run in this fixed order each time readAll is called: the GUI layouts first,
        // then the guild list, the stat upgrade prices and shop GUI, and last the guild name and
        // black word lists.
        GuildGuiLoader.load();
        GuildMemberGuiLoader.loadMenuGui();
        GuildRequestGuiLoader.loadSignUpGui();
        GuildList.read();
        StatUpgradePriceLoader.loadStatUpgradePrices();
        StatShopGuiLoader.loadStatShopGui();
        GuildNames.read();
        GuildBlackWords.read();
    }

}
