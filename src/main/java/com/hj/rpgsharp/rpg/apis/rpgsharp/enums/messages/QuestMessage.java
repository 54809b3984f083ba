/*
 * Holds quest texts loaded from the quest MessageConfig by each constant's key. They cover NPC and
 * progress labels, accept and waive results with their errors, and one text per objective type
 * such as Hunt or Talk. The text is cached when the enum initializes and refreshed by reload().
 * Senders fill placeholders and convert '&' to '§': sendTitle shows progress as a subtitle, while
 * sendMessage and sendMessageLimit go through the line/chat path. Unlike PartyMessage, none of
 * these methods check the player for null.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.plugins.character.objects.JobLoader;
import com.hj.rpgsharp.rpg.plugins.quest.storage.config.MessageConfig;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;

import java.util.Objects;

import org.bukkit.entity.Player;

public enum QuestMessage {

    NPC_QUEST("NPC 퀘스트"),
    PROCEEDED("진행중"),

    ACCEPT("수락"),
    WAIVE("포기"),
    ERROR_ALREADY_CLEAR("수락 오류1"),
    ERROR_LIMIT_LEVEL("수락 오류2"),
    ERROR_LIMIT_JOB("수락 오류3"),
    ERROR_PRECEDING("수락 오류4"),
    ERROR_COMPLETE_REWARD("완료 오류1"),

    AREAENTER("AreaEnter"),
    AREAEXIT("AreaExit"),
    CHAT("Chat"),
    COMMAND("Command"),
    EQUIP("Equip"),
    UNEQUIP("Unequip"),
    GUILDCREATE("GuildCreate"),
    GUILDJOIN("GuildJoin"),
    HUNT("Hunt"),
    PARTYCREATE("PartyCreate"),
    PARTYJOIN("PartyJoin"),
    TALK("Talk"),

    APPLYCOMBO("ApplyCombo"),
    BLOCKBREAK("BlockBreak"),
    BLOCKPLACE("BlockPlace"),
    CLICKNPC("ClickNPC"),
    DUNGEONCOMPLETE("DungeonComplete"),
    DUNGEONJOIN("DungeonJoin"),
    TOGGLESPRINT("ToggleSprint"),
    ;

    private String message;
    private final String key;

    QuestMessage(String key) {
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
     * Shows the text as the subtitle under a one-space main title, with the fade timings passed to
     * Player.sendTitle in ticks. '&' is converted before placeholders are filled, so an '&' inside
     * the quest name stays literal. For example, "<value> <min>/<max>" with quest "Wolf", 3 and 10
     * gives "Wolf 3/10".
     */
    public void sendTitle(Player player, String quest, int amount, int limit, int fadeIn, int stay, int fadeOut) {
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        String finalMessage = message.replace("&", "§").replace("<value>", quest).replace("<min>", amount + "").replace("<max>", limit + "");
        player.sendTitle(" ", finalMessage, fadeIn, stay, fadeOut);
    }

    /**
     * Uses 10 ticks each for fade-in, stay and fade-out.
     */
    public void sendTitle(Player player, String quest, int amount, int limit) {
        sendTitle(player, quest, amount, limit, 10, 10, 10);
    }

    public void sendMessage(Player player) {
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        // Here '&' is converted last, so any '&' inside the nickname also becomes '§'. This is the
        // opposite order to sendTitle.
        String finalMessage = message.replace("<player>", MessageUtil.getNickname(player)).replace("&", "§");
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);
    }

    public void sendMessage(Player player, String quest) {
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        String finalMessage = message.replace("<player>", MessageUtil.getNickname(player)).replace("<quest>", quest).replace("&", "§");
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);
    }

    /**
     * Same as the String overload, filling <quest> from quest.getName().
     */
    public void sendMessage(Player player, Quest quest) {
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        String finalMessage = message.replace("<player>", MessageUtil.getNickname(player)).replace("<quest>", quest.getName()).replace("&", "§");
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);
    }

    public void sendMessageLimit(Player player, String job) {
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        // Resolves the job through JobLoader.getJob(job, true). If that returns null,
        // Objects.requireNonNull throws NullPointerException and nothing is sent.
        String finalMessage = message.replace("<player>", MessageUtil.getNickname(player)).replace("<job>", Objects.requireNonNull(JobLoader.getJob(job, true))).replace("&", "§");
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);
    }

    public void sendMessageLimit(Player player, int level) {
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        // <level> becomes the plain decimal int, e.g. 30 gives "30".
        String finalMessage = message.replace("<player>", MessageUtil.getNickname(player)).replace("<level>", level + "").replace("&", "§");
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);
    }
}
