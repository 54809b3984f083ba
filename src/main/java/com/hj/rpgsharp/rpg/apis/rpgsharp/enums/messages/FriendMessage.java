/*
 * Holds friend-system messages keyed by config names and loaded through MessageLoader when the
 * enum initializes. Both send overloads ignore a null player or an empty message. They substitute
 * the player's nickname and optionally a target name, then try MessageUtil.sendLineMessage before
 * falling back to plain chat.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.plugins.friend.config.loader.MessageLoader;

import org.bukkit.entity.Player;

public enum FriendMessage {
    COMMAND_ADD("명령어 추가"),
    COMMAND_LIST("명령어 목록"),
    COMMAND_LIST_REQUEST("명령어 요청자목록"),

    ADD("요청"),
    REQUEST("요청 받음"),
    REQUEST_DENY("요청 거절상태"),
    REMOVE("삭제"),
    JOIN("접속"),

    ERROR_ADD("요청 오류1"),
    ERROR_IS_ME("요청 오류2"),
    ERROR_FULL("요청 오류3"),
    ERROR_NOT_FOUND("요청 오류4"),
    ERROR_TARGET_FULL("요청 오류5"),
    ERROR_ALREADY_REQUEST("요청 오류6"),
    ;

    private String message;
    private final String key;

    /**
     * Loading in the constructor means MessageLoader must be usable when the enum class
     * initializes.
     */
    FriendMessage(String key) {
        this.key = key;
        this.reload();
    }

    public void reload() {
        this.message = MessageLoader.getMessage(key);
    }

    public String getMessage() {
        return this.message;
    }

    public void sendMessage(Player player) {
        // Returning early on null means callers may pass a possibly absent player without checking
        // first.
        if (player == null) return;
        if (MessageUtil.isEmpty(this.message)) return;

        String s = this.message.replace("<player>", MessageUtil.getNickname(player));

        if (MessageUtil.sendLineMessage(player, s)) return;

        player.sendMessage(s);
    }

    public void sendMessage(Player player, String target) {
        if (player == null) return;
        if (MessageUtil.isEmpty(this.message)) return;

        // The target string is inserted as given, with no nickname lookup. For "<player> added
        // <target>", the target text appears exactly as passed.
        String s = this.message.replace("<player>", MessageUtil.getNickname(player)).replace("<target>", target);

        if (MessageUtil.sendLineMessage(player, s)) return;

        player.sendMessage(s);
    }
}
