/*
 * Holds the chat display strings read from chat.json and turns them into per-player text. One
 * lazily created instance is shared, and reload swaps it for a freshly parsed object. The getters
 * expect reload to have run first, because a fresh instance holds null strings. The player's
 * GuildChat and PartyChat meta flags pick the guild, party or default variant, and the getters
 * fill the <nickname> or <chat> placeholders.
 */
package com.hj.rpgsharp.rpg.objects;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ChatConfig {

    /**
     * Evaluated when the class is first loaded, so the plugin instance must already exist by then.
     */
    public static final String FILE_PATH = RPGSharpPlugin.getInstance().getDataFolderPath() + "/chat.json";

    private static ChatConfig instance = null;
    private String format = null;
    private String partyFormat;
    private String guildFormat;
    private String defaultChat;
    private String partyChat;
    private String guildChat;
    private String chatClickCommand;
    private String chatClickCommandInfo;
    private final Map<String, String> chatPrefix = new HashMap<>();
    private List<String> contents = new ArrayList<>();

    public static ChatConfig getInstance() {
        if (instance == null) {
            instance = new ChatConfig();
        }

        return instance;
    }

    private ChatConfig() {
    }

    public String getChatClickCommandInfo(RPGPlayer rpgPlayer) {
        return chatClickCommandInfo.replace("<nickname>", rpgPlayer.getNickname());
    }

    public String getChatClickCommand(RPGPlayer rpgPlayer) {
        return chatClickCommand.replace("<nickname>", rpgPlayer.getNickname());
    }

    public String getChat(RPGPlayer rpgPlayer, String chat) {
        String result;
        // Guild is tested before party, so a player carrying both flags gets the guild text.
        if (rpgPlayer.hasMeta("GuildChat")) {
            result = guildChat;
        } else if (rpgPlayer.hasMeta("PartyChat")) {
            result = partyChat;
        } else {
            result = defaultChat;
        }
        return result.replace("<chat>", chat);
    }

    /**
     * <p> 포맷팅 문자열 반환 </p>
     * 채팅 포맷 문자열 반환
     *
     * @param rpgPlayer 의 포맷 문자열 반환
     * @return 채팅 포맷 문자열 반환
     */
    public String getFormat(RPGPlayer rpgPlayer) {
        if (rpgPlayer.hasMeta("GuildChat")) {
            return guildFormat.replace("<nickname>", rpgPlayer.getNickname());
        }

        if (rpgPlayer.hasMeta("PartyChat")) {
            return partyFormat.replace("<nickname>", rpgPlayer.getNickname());
        }

        return format.replace("<nickname>", rpgPlayer.getNickname());
    }

    /**
     * <p> 채팅 타입에 따른 머리말 </p>
     * 채팅 타입에 따른 머리말
     *
     * @param chatType 채팅 형식
     * @return 머리말
     */
    public String getPrefix(ChatType chatType) {
        // Converts & to § on every call because reload leaves the prefix map unconverted; the enum
        // name, such as PARTY, must be a key in the map.
        return this.chatPrefix.get(chatType.name()).replace("&", "§");
    }

    public String getContent() {
        final StringBuilder builder = new StringBuilder();
        // The leading newline starts the block on its own line: contents ["a", "b"] yields
        // "\na\nb\n".
        builder.append("\n");

        for (String context : contents) {
            builder.append(context).append("\n");
        }

        return builder.toString();
    }

    public void reload() {
        // Replaces the shared instance rather than this object, so a reference kept from an
        // earlier getInstance call still holds the old values.
        ChatConfig.instance = FileUtil.read(new File(FILE_PATH), ChatConfig.class);
        instance.format = instance.format.replace("&", "§");
        instance.partyFormat = instance.partyFormat.replace("&", "§");
        instance.guildFormat = instance.guildFormat.replace("&", "§");
        // Only the format fields and content lines are colour-converted here; the chat,
        // click-command and prefix strings keep their & characters.
        instance.contents = instance.contents.stream().map(s -> s.contains("&") ? s.replace("&", "§") : s).collect(Collectors.toList());
    }


}
