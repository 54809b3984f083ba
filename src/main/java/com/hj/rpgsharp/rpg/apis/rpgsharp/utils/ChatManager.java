/*
 * Builds one chat line as three components for a sender. The first is the title text. The second
 * is the chat-type prefix plus the formatted header, whose hover shows a detail card. The third is
 * the message, whose hover shows a hint and whose click puts a suggested command into the reader's
 * chat box. Placeholder values come from the sender's character, and the templates come from the
 * chat configuration.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.hexconverter.HexColorConverterAPI;
import com.hj.rpgsharp.rpg.objects.ChatConfig;
import com.hj.rpgsharp.rpg.objects.ChatType;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;

import java.util.Optional;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ChatManager {

    public static TextComponent[] format(Player player, String chatMessage, ChatType chatType) {
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        String nickname = rpgPlayer.getNickname();
        String accountName = rpgPlayer.getDefaultName();
        String job = rpgPlayer.getJob(true);
        String guild = rpgPlayer.isJoinGuild() ? rpgPlayer.getGuildName() : "";
        // A character without a title contributes an empty string, as does one outside a guild.
        String title = Optional.ofNullable(rpgPlayer.getRPGTitle().getTitle(false)).orElse("");
        int level = rpgPlayer.getLevel();

        ChatConfig chatConfig = ChatConfig.getInstance();

        // Replacements run one after another, so a value that itself contains a later token such
        // as "<job>" or "<guild>" gets replaced again. Example: content "<title><nickname>
        // Lv.<level>" with no title, nickname Hero and level 12 gives "Hero Lv.12".
        String content = chatConfig.getContent()
                .replace("<title>", title)
                .replace("<nickname>", nickname)
                .replace("<account_name>", accountName)
                .replace("<level>", String.valueOf(level))
                .replace("<job>", job)
                .replace("<guild>", guild);

        HexColorConverterAPI hexColorConverterAPI = RPGSharpPlugin.getInstance().getHexColorConverter();

        BaseComponent[] contentComponents = hexColorConverterAPI.buildComponentByText(content);
        BaseComponent[] titleComponents = hexColorConverterAPI.buildComponentByText(title);
        BaseComponent[] clickMessageComponents = hexColorConverterAPI.buildComponentByText(chatConfig.getChatClickCommandInfo(rpgPlayer));

        String format = chatConfig.getFormat(rpgPlayer);
        String chat = chatConfig.getChat(rpgPlayer, chatMessage);
        String prefix = chatConfig.getPrefix(chatType);

        TextComponent nameComponent = new TextComponent(titleComponents);
        // A single space separates the chat-type prefix from the format text.
        TextComponent formatComponent = new TextComponent(prefix+" "+format);
        TextComponent chatMessageComponent = new TextComponent(chat);

        formatComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, contentComponents));
        chatMessageComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, clickMessageComponents));
        chatMessageComponent.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, chatConfig.getChatClickCommand(rpgPlayer)));

        return new TextComponent[] {
                nameComponent,
                formatComponent,
                chatMessageComponent
        };
    }
}
