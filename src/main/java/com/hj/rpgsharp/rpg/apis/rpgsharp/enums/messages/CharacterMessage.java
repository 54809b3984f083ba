/*
 * Holds character-related chat messages, each looked up by its fixed config key and cached in the
 * constant. The sendMessage overloads fill in placeholders, then offer the text to
 * MessageUtil.sendLineMessage and fall back to a plain chat message only when that call returns
 * false. An empty cached message makes every overload send nothing.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.plugins.character.config.files.MessageConfig;

import org.bukkit.entity.Player;

public enum CharacterMessage {
    LEVEL_UP("레벨 업 메시지"),
    CHARACTER_SELECT("캐릭터 선택 메시지"),
    CHARACTER_MAX_SIZE("캐릭터 생성 수 초과")
    ;

    private String message;
    private final String key;

    /**
     * Enum constructors run when the class is first initialized, so MessageConfig must already
     * answer lookups by then; otherwise the cached text is whatever it returns at that moment.
     */
    CharacterMessage(String key) {
        this.key = key;
        this.reload();
    }

    /**
     * Re-reads only this constant's text; after a config change each constant needs its own reload
     * call.
     */
    public void reload() {
        this.message = MessageConfig.getMessage(key);
    }

    public String getMessage() {
        return this.message;
    }

    public void sendMessage(Player player) {
        if (MessageUtil.isEmpty(this.getMessage())) return;
        // A true result means the text was already delivered, so returning here avoids sending it
        // twice.
        if (MessageUtil.sendLineMessage(player, this.message)) return;
        player.sendMessage(this.message);
    }

    public void sendMessage(Player player, int level) {
        if (MessageUtil.isEmpty(this.getMessage())) return;

        // For "<player> reached <level>" with level 10, the player's nickname replaces <player>
        // and "10" replaces <level>.
        String s = this.getMessage().replace("<player>", MessageUtil.getNickname(player)).replace("<level>", level + "");

        if (MessageUtil.sendLineMessage(player, s)) return;

        player.sendMessage(s);
    }

    public void sendMessage(Player player, String nickname) {
        if (MessageUtil.isEmpty(this.getMessage())) return;
        // <player> takes the recipient's nickname, while <nickname> takes the passed string as
        // given.
        String s = this.getMessage().replace("<player>", MessageUtil.getNickname(player)).replace("<nickname>", nickname);
        if (MessageUtil.sendLineMessage(player, s)) return;
        player.sendMessage(s);
    }

}
