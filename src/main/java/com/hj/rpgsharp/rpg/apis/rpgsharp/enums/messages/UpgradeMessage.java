/*
 * Holds upgrade results and errors from the upgrade MessageConfig. Each send fills placeholders
 * and delivers the text to one player.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.plugins.upgrade.config.MessageConfig;

import org.bukkit.entity.Player;

public enum UpgradeMessage {
    UPGRADE("업그레이드"),
    DOWNGRADE("다운그레이드"),
    DESTRUCT("파괴"),
    ERROR_NOT_UPGRADE("강화 오류1"),
    ERROR_HAS_MATERIALS("강화 오류2"),
    ERROR_CHARACTER_SELECT("강화 오류3");

    private String message;
    private final String key;

    UpgradeMessage(String key) {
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
     * Fills <player> from MessageUtil.getNickname. '&' codes are not converted here, so the
     * configured text is sent as written apart from placeholders.
     */
    public void sendMessage(Player player) {
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        String finalMessage = message.replace("<player>", MessageUtil.getNickname(player));
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);
    }

    /**
     * target is inserted as a plain string, whereas PartyMessage resolves a nickname from a
     * Player.
     */
    public void sendMessage(Player player, String target) {
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        String finalMessage = message.replace("<player>", MessageUtil.getNickname(player)).replace("<target>", target);
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);
    }
}
