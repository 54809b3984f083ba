/*
 * Holds mailbox messages loaded by key from the mailbox MessageConfig when the enum initializes.
 * The sendMessage overloads choose a private replace helper based on the argument type: a String
 * fills <player> and an int fills <amount>. Each then tries MessageUtil.sendLineMessage before
 * plain chat, and an empty message sends nothing.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.plugins.mailbox.config.MessageConfig;

import org.bukkit.entity.Player;

public enum MailMessage {
    COMMAND_CHECK("명령어 확인"),
    COMMAND_SEND("명령어 전송"),
    FAILED_SEND_ME("전송 실패 자신"),
    FAILED_SEND_TARGET_FULL("전송 실패 공간 부족"),
    FAILED_SEND_MONEY("전송 실패 돈 부족"),
    FAILED_SEND_NOT_FOUND("전송 실패 알 수 없음"),
    RECEPTION("메일 수신"),
    RECEPTION_CHARACTER_SELECT("메일 수신 캐릭터 선택"),
    SEND_COMPLETE("전송 완료"),
    FAILED_RECEIVE("수령 실패"),
    RECEIVE("수령 완료")
    ;

    private String message;
    private final String key;

    MailMessage(String key) {
        this.key = key;
        this.reload();
    }

    public void reload() {
        this.message = MessageConfig.getMessage(key);
    }


    public String getMessage() {
        return this.message;
    }

    public void sendMessage(Player player) {
        if (MessageUtil.isEmpty(this.message)) return;
        if (MessageUtil.sendLineMessage(player, this.message)) return;
        player.sendMessage(this.message);
    }

    /**
     * The value fills <player> directly, with no nickname lookup. The caller must pass the name to
     * show.
     */
    public void sendMessage(Player player, String value) {
        if (player == null) return;
        if (MessageUtil.isEmpty(this.message)) return;

        String s = this.replace(value);
        if (MessageUtil.sendLineMessage(player, s)) return;
        player.sendMessage(s);
    }

    /**
     * Unlike the String overload, this one does not check for a null player.
     */
    public void sendMessage(Player player, int value) {
        if (MessageUtil.isEmpty(this.message)) return;

        String s = this.replace(value);
        if (MessageUtil.sendLineMessage(player, s)) return;

        player.sendMessage(s);
    }

    /**
     * Because only <player> is replaced, an <amount> in the same text would stay literal.
     */
    private String replace(String value) {
        return this.message.replace("<player>", value);
    }

    /**
     * For "Cost: <amount>" with value 500, the result is "Cost: 500".
     */
    private String replace(int value) {
        return this.message.replace("<amount>", value + "");
    }
}
