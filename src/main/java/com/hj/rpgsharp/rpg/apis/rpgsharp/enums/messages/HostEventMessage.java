/*
 * Supplies texts for host-run experience and item-drop rate events, loaded from EventMessages by
 * key when the enum initializes. sendMessage delivers the raw text with no placeholder
 * substitution. replace builds a filled-in string for callers to use elsewhere.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.plugins.hostevent.data.EventMessages;

import org.bukkit.entity.Player;

public enum HostEventMessage {
    EXP_START("경험치획득률 시작 메시지"),
    EXP_STOP("경험치획득률 종료 메시지"),
    EXP_BOSSBAR_TITLE("경험치획득률 보스바 타이틀"),

    ITEM_DROP_START("아이템드랍률 시작 메시지"),
    ITEM_DROP_STOP("아이템드랍률 종료 메시지"),
    ITEM_DROP_BOSSBAR_TITLE("아이템드랍률 보스바 타이틀")
    ;

    private String message;
    private final String key;

    HostEventMessage(String key) {
        this.key = key;
        this.reload();
    }

    public void reload() {
        this.message = EventMessages.getMessage(key);
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * No placeholders are replaced here, so any <time> or <rate> in the text is sent literally.
     */
    public void sendMessage(Player player) {
        if (MessageUtil.isEmpty(message)) return;

        if (MessageUtil.sendLineMessage(player, message)) return;

        player.sendMessage(message);
    }

    /**
     * Returns the text rather than sending it. <time> is formatted by NumberUtil.getTimeString.
     * <rate> uses Java's default double text, so 1.5 gives "1.5" and 2 gives "2.0".
     */
    public String replace(int time, double rate) {
        return message.replace("<time>", NumberUtil.getTimeString(time)).replace("<rate>", rate + "");
    }

}
