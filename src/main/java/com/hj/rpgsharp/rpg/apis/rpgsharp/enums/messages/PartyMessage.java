/*
 * Holds the party-system chat texts. Each constant carries a fixed config key, and its text is
 * fetched from PartyMessageConfig by that key and cached in a mutable field. Callers pick a
 * constant and call a sendMessage overload, which fills the <player>, <target> or <command>
 * placeholders and delivers the result to one player. The constructor loads the text, so it is
 * read when the enum class first initializes and changes only when reload() is called.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.plugins.party.config.PartyMessageConfig;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public enum PartyMessage {
    COMMAND_CREATE("명령어 생성"),
    COMMAND_INVITE("명령어 초대"),
    COMMAND_ACCEPT("명령어 수락"),
    COMMAND_LEAVE("명령어 탈퇴"),
    COMMAND_KICK("명령어 추방"),
    COMMAND_LIST("명령어 목록"),
    COMMAND_INFO("명령어 정보"),
    COMMAND_CHAT("명령어 채팅"),
    JOIN("목록 참여 메시지"),
    LEAVE("탈퇴 메시지"),
    LEAVE_BROADCAST("탈퇴 공지 메시지"),
    CHANGE_LEADER("파티장 변경 공지 메시지"),
    KICK("추방 메시지"),
    KICK_BROADCAST("추방 공지 메시지"),
    JOIN_BROADCAST("참여 공지 메시지"),
    ERROR_NOT_JOIN_PARTY("미참여 메시지"),
    ERROR_JOINED_PARTY("중복 참여 메시지"),
    ERROR_AUTHORITY("사용 불가 메시지"),
    ERROR_OFFLINE("오프라인 플레이어 메시지"),
    ERROR_ACCEPT_DENY("수락 거절 오류 메시지"),
    ERROR_DISPATCH_INVITED("초대 발신 오류 메시지"),
    ERROR_KICK("추방 오류 메시지"),
    ERROR_KICK_NOT_FOUND("추방 불가 메시지"),
    ERROR_LIST_JOIN("목록 참여 불가 메시지"),
    CREATE("생성 메시지"),
    CREATE_FAILED("생성 불가 메시지"),
    CREATE_ERROR("생성 오류 메시지"),
    INVITED_DISPATCH("초대 발신 메시지"),
    INVITED_RECEIVE("초대 수신 메시지"),
    INVITED_CANCEL("초대 취소 메시지"),
    INVITED_DENY("초대 거부상태 메시지"),
    DENY_DISPATCH("거절 발신 메시지"),
    DENY("거절 메시지"),
    ACCEPT_DISPATCH("수락 발신 메시지"),
    LIMIT_LEVEL("레벨 제한"),
    CHAT_ENABLE("파티 채팅 활성화"),
    CHAT_DISABLE("파티 채팅 비활성화");

    /**
     * Cached text for this constant. It is not final because reload() replaces it, and every
     * sendMessage reads the current value.
     */
    private String message;
    private final String key;

    PartyMessage(String key) {
        this.key = key;
        reload();
    }

    /**
     * Re-reads the text for this constant only. To refresh every party message, each constant's
     * reload() has to be called.
     */
    public void reload() {
        this.message = PartyMessageConfig.getMessage(key);
    }

    public String getMessage() {
        return message;
    }

    /**
     * Does nothing for a null player or an empty text. If MessageUtil.sendLineMessage returns
     * true, the plain player.sendMessage is skipped, so the text is not sent twice. No '&' codes
     * are converted here, unlike the quest and item messages.
     */
    public void sendMessage(Player player) {
        if (player == null) {
            return;
        }
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        String finalMessage = message.replace("<player>", MessageUtil.getNickname(player));
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);
    }

    public void sendMessage(Player player, Player target) {
        if (player == null) {
            return;
        }
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        // Both names come from MessageUtil.getNickname. Only player is null-checked; target is
        // passed as given.
        String finalMessage = message.replace("<player>", MessageUtil.getNickname(player)).replace("<target>", MessageUtil.getNickname(target));
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);
    }

    public void sendMessage(Player player, Command command) {
        if (player == null) {
            return;
        }
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        // <command> takes the Bukkit command's getName() rather than a nickname or free text.
        String finalMessage = message.replace("<player>", MessageUtil.getNickname(player)).replace("<command>", command.getName());
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);
    }
}
