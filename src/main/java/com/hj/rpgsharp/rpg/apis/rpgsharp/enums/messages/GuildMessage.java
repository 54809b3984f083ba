/*
 * Maps each guild event, error and command hint to a message text, which GuildMessageLoader
 * supplies once when the enum initializes and again on each reload. Each sendMessage overload
 * replaces <player> with a nickname and then fills one extra placeholder from its argument:
 * <target>, <command> or <guild>. The text is offered to MessageUtil.sendLineMessage first and
 * sent as plain chat only if that returns false. An empty message means nothing is sent. The
 * three-argument overload differs from the others: the recipient is separate from the player whose
 * nickname fills <player>, which suits broadcasts to other members.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.plugins.guild.data.loader.GuildMessageLoader;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public enum GuildMessage {
    //COMMAND
    COMMAND_MENU("명령어 메뉴"),
    COMMAND_LEAVE("명령어 탈퇴"),
    COMMAND_SPONSOR("명령어 기부"),

    COMMAND_SET_DESCRIPTION("명령어 길드 설명"),
    COMMAND_SET_LIMIT_LEVEL("명령어 레벨제한"),
    COMMAND_SET_LEADER("명령어 길드장 위임"),
    COMMAND_SET_DEPUTY_LEADER("명령어 부 길드장 임명"),
    COMMAND_REMOVE_DEPUTY_LEADER("명령어 부 길드장 해임"),
    COMMAND_CHAT("명령어 채팅"),
    COMMAND_SEARCH("명령어 검색"),

    //ERROR
    ERROR_NUMBER("숫자 오류 메시지"),

    //CREATE
    CREATE("생성 메시지"),
    ERROR_CREATE("생성 오류 메시지1"),
    ERROR_CREATE_MONEY("생성 오류 메시지2"),

    //LEAVE
    LEAVE("탈퇴 메시지"),
    ERROR_LEAVE_LEADER("탈퇴 오류 메시지1"),

    //JOIN BROADCAST
    JOIN("가입 공지 메시지"),

    //LEAVE BROADCAST
    LEAVE_BROADCAST("탈퇴 공지 메시지"),

    //SET LEADER BROADCAST
    CHANGE_LEADER("길드장 변경 공지 메시지"),

    //DEPUTY LEADER BROADCAST
    SET_DEPUTY_LEADER("부 길드장 임명 공지 메시지"),
    REMOVE_DEPUTY_LEADER("부 길드장 해임 메시지"),

    //DEPUTY LEADER ERROR MESSAGE
    ERROR_SET_DEPUTY_LEADER("부 길드장 임명 오류 메시지"),
    ERROR_REMOVE_DEPUTY_LEADER("부 길드장 해임 오류 메시지"),

    ERROR_IS_ME("임명 또는 해임 오류 메시지"),

    //NOT JOIN MESSAGE
    ERROR_NOT_JOIN("미가입 메시지"),
    ERROR_NOT_JOIN_MEMBER("미가입 멤버 메시지"),

    //KICK MESSAGE
    KICK("추방 메시지"),
    ERROR_KICK("추방 오류 메시지"),

    //KICK BROADCAST
    KICK_BROADCAST("추방 공지 메시지"),

    //SIGN UP MESSAGE
    SIGN_UP("가입 신청 메시지"),
    ERROR_SIGN_UP_CHECK("가입 신청 확인 오류 메시지"),
    ERROR_SIGN_UP("가입 신청 오류 메시지1"),
    ERROR_SIGN_UP_ALREADY("가입 신청 오류 메시지2"),

    //JOIN LIST ERROR MESSAGE
    ERROR_LIST_JOIN("가입 신청 오류 메시지3"),
    ERROR_LIST_JOIN_MEMBER_FULL("가입 신청 오류 메시지4"),

    //NOT PERMISSION MESSAGE
    ERROR_NOT_DEPUTY_LEADER("권한 미달 메시지1"),
    ERROR_NOT_LEADER("권한 미달 메시지2"),

    //LIMIT LEVEL
    LIMIT_LEVEL("레벨 제한 메시지"),

    //SPONSOR MESSAGE
    SPONSOR("기부 메시지"),

    //SPONSOR BROADCAST MESSAGE
    SPONSOR_BROADCAST("기부 공지 메시지"),

    //SPONSOR ERROR MESSAGE
    ERROR_SPONSOR_MONEY("기부 오류 메시지1"),

    //GUILD DESCRIPTION SET MESSAGE
    SET_DESCRIPTION("길드 설명 설정 메시지"),

    //GUILD LIMIT LEVEL SET MESSAGE
    SET_LIMIT_LEVEL("길드 레벨 제한 설정 메시지"),

    //ERROR BUY MESSAGE
    ERROR_BUY("기능 레벨 부족 메시지"),

    //MAX MEMBER BUY
    MAX_MEMBER_BUY("인원 확장 구매 메시지"),
    ERROR_MAX_MEMBER_BUY_MONEY("인원 확장 금액 부족"),
    ERROR_MAX_MEMBER_BUY("인원 확장 오류 메시지"),

    //STAT BUY MESSAGE
    STAT_BUY("스탯 구매 공지 메시지"),
    ERROR_STAT_BUY("스탯 구매 오류 메시지1"),
    ERROR_STAT_BUY_MAX("스탯 구매 오류 메시지2"),

    //LEVEL UP MESSAGE
    LEVEL_UP("레벨 업 메시지"),

    CHAT_ENABLE("길드 채팅 활성화"),
    CHAT_DISABLE("길드 채팅 비활성화")
    ;

    private String message;
    private final String key;

    /**
     * The key is the lookup name in the guild message file; reload re-reads it, so edits take
     * effect only after reload is called.
     */
    GuildMessage(String key) {
        this.key = key;
        this.reload();
    }

    public void reload() {
        this.message = GuildMessageLoader.getMessage(key);
    }

    public String getMessage() {
        return this.message;
    }

    public void sendMessage(Player player) {
        // Only some overloads check for a null player; the ones taking a Player target, Command or
        // Guild dereference player without this check.
        if (player == null) return;

        if (MessageUtil.isEmpty(message)) return;

        String s = message.replace("<player>", MessageUtil.getNickname(player));

        if (MessageUtil.sendLineMessage(player, s)) return;

        player.sendMessage(s);
    }

    public void sendMessage(Player player, Player target) {
        if (MessageUtil.isEmpty(message)) return;

        // Both names come from MessageUtil.getNickname, so <target> shows the same nickname form
        // as <player>.
        String s = message.replace("<player>", MessageUtil.getNickname(player))
                .replace("<target>", MessageUtil.getNickname(target));

        if (MessageUtil.sendLineMessage(player, s)) return;

        player.sendMessage(s);
    }

    public void sendMessage(Player player, String target) {
        if (player == null) return;

        if (MessageUtil.isEmpty(message)) return;

        // The target here is a raw string inserted unchanged, for names of players who may be
        // offline.
        String s = message.replace("<player>", MessageUtil.getNickname(player)).replace("<target>", target);

        if (MessageUtil.sendLineMessage(player, s)) return;

        player.sendMessage(s);
    }

    public void sendMessage(Player player, Command command) {
        if (MessageUtil.isEmpty(message)) return;

        // Only the command's name is inserted. For a command registered as "guild", "<command>"
        // becomes "guild", with no slash or arguments added.
        String s = this.getMessage().replace("<player>", MessageUtil.getNickname(player)).replace("<command>", command.getName());

        if (MessageUtil.sendLineMessage(player, s)) return;

        player.sendMessage(s);
    }

    public void sendMessage(Player player, Guild guild) {
        if (MessageUtil.isEmpty(message)) return;

        // The guild's name fills <guild>; a null guild would fail here after the empty check.
        String s = message.replace("<player>", MessageUtil.getNickname(player)).replace("<guild>", guild.getName());

        if (MessageUtil.sendLineMessage(player, s)) return;

        player.sendMessage(s);
    }

    /**
     * The message goes to send, while <player> uses player's nickname. Each member can therefore
     * receive the same notice about one actor.
     */
    public void sendMessage(Player send, Player player, String target) {
        if (MessageUtil.isEmpty(message)) return;

        String s = message.replace("<player>", MessageUtil.getNickname(player)).replace("<target>", target);

        if (MessageUtil.sendLineMessage(send, s)) return;

        send.sendMessage(s);
    }

}
