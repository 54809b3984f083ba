/*
 * Holds the title texts for obtaining, equipping, unequipping and duplicates. They are loaded from
 * the title MessageConfig and refreshed by reload().
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.plugins.title.config.MessageConfig;

import org.bukkit.entity.Player;

public enum TitleMessage {
    OBTAIN("칭호 획득"),
    EQUIP("칭호 장착"),
    UNEQUIP("칭호 해제"),
    OVERLAP("칭호 중복");

    private String message;
    private final String key;

    TitleMessage(String key) {
        this.key = key;
        reload();
    }

    public void reload() {
        this.message = MessageConfig.getMessage(key);
    }

    public String getMessage() {
        return message;
    }

    /**
     * Sends the stored text unchanged: neither '&' conversion nor placeholder filling is applied.
     */
    public void sendMessage(Player player) {
        if (MessageUtil.isEmpty(message)) return;
        if (MessageUtil.sendLineMessage(player, message)) return;
        player.sendMessage(message);
    }

    /**
     * Only <title> is filled, so a <player> placeholder would stay literal. A true result from
     * sendLineMessage skips the plain chat send.
     */
    public void sendMessage(Player player, String title) {
        if (MessageUtil.isEmpty(message)) return;
        String finalMessage = replace(title);
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);
    }

    private String replace(String title) {
        return message.replace("<title>", title);
    }
}
