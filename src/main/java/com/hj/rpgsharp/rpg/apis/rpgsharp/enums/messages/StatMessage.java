/*
 * Holds the two stat-allocation texts from MessageConfigLoader. They are cached at enum
 * initialization and refreshed by reload().
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.plugins.stat.config.MessageConfigLoader;

import org.bukkit.entity.Player;

public enum StatMessage {
    LACK_STAT_POINT("스탯 포인트 부족 메시지"),
    STAT_UP("스탯 상승 메시지");


    private String message;
    private final String key;

    StatMessage(String key) {
        this.key = key;
        reload();
    }

    public void reload() {
        this.message = MessageConfigLoader.getMessage(key);
    }

    public String getMessage() {
        return message;
    }

    /**
     * Fills <stat> with the given name and <stat_point> with the point count, e.g. 5 gives "5".
     * '&' is converted first, so an '&' in the name stays literal.
     */
    public void sendMessage(Player player, String name, long statPoint) {
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        String finalMessage = message.replace("&", "§").replace("<stat>", name).replace("<stat_point>", statPoint + "");
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);

    }
}
