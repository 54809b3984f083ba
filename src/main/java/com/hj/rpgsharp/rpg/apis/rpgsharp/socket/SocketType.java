/*
 * Names each kind of message the plugin sends through its socket client, each tied to a text
 * prefix ending in "-". Callers pass a constant to the client together with a payload; for
 * example, CharacterUtil sends CHARACTER_CREATE with "nickname;uuid".
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.socket;

public enum  SocketType {
    CHARACTER_JOIN("characterJoin-"),
    CHARACTER_QUIT("characterQuit-"),
    CHARACTER_CREATE("characterCreate-"),
    CHARACTER_REMOVE("characterRemove-"),

    GUILD_DELETE("guildDelete-"),
    GUILD_ADD_MEMBER("addGuildMember-"),
    GUILD_REMOVE_MEMBER("guildRemoveMember-"),
    GUILD_KICK_MEMBER_MESSAGE("guildKickMember-"),
    GUILD_JOIN("checkGuildJoin-"),
    GUILD_JOIN_MESSAGE("checkGuildJoinMessage-"),
    GUILD_STAT_UP("statUpGuild-"),
    GUILD_REFRESH("refreshGuild-"),
    GUILD_BROADCAST("broadcastGuild-"),
    GUILD_BROADCAST_TEXT_COMPONENT("broadcastGuildTextComponent-"),

    FRIEND_REMOVE("removeFriend-"),
    FRIEND_ADD("friendAdd-"),
    FRIEND_ADD_REQUESTOR("friendAddRequestor-"),
    FRIEND_JOIN_MESSAGE("friendJoin-"),
    FRIEND_CHANGE_NICKNAME("friendChangeNickname-"),

    MAIL_ADD("addMail-"),
    SEND_MESSAGE_PLAYER("sendMessage-"),
    SEND_MESSAGE_PLAYER_TEXT_COMPONENT("sendMessageTextComponent-"),
    SEND_CHAT_ALL("sendMessageAll-"),
    SEND_CHAT_ALL_TEXT_COMPONENT("sendMessageAllTextComponent-"),

    SEND_TITLE_PLAYER("sendTitle-"),

    PLAY_SOUND_PLAYER("playSound-"),

    BROADCAST("broadcast-"),
    CONSOLE_COMMAND("consoleCommand-"),
    PLAYER_COMMAND("playerCommand-"),
    PLAYER_COMMAND_OP("playerCommandOp-"),

    RUN_STATIC_METHOD("runMethod-"),
    RUN_SINGLETON_CLASS_METHOD("runSingleTonClassMethod-"),
    REGISTER_OBJECT("registerObject-"),
    LOG("log-")
    ;

    /**
     * Prefix wording does not follow the constant names: GUILD_ADD_MEMBER maps to
     * "addGuildMember-" and GUILD_JOIN to "checkGuildJoin-". Read the prefix with getPrefix
     * instead of deriving it from name().
     */
    private final String prefix;

    SocketType(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
