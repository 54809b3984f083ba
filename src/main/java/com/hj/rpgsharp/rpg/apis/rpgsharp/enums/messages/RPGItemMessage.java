/*
 * Holds item-use texts from the rpgitem MessageConfig: level, job and stat limits, potion cooldown
 * titles and a buff overlap notice. Each send method builds its text with one of two private
 * replace helpers. It then delivers the text either as a subtitle or through the line/chat path.
 * The int forms fill <level>, and the String forms treat the argument as a stat or job id.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.plugins.character.objects.JobLoader;
import com.hj.rpgsharp.rpg.plugins.rpgitem.config.MessageConfig;
import com.hj.rpgsharp.rpg.plugins.stat.objects.StatLoader;

import org.bukkit.entity.Player;

public enum RPGItemMessage {
    AVAILABLE_LEVEL("레벨 제한"),
    AVAILABLE_JOB("직업 제한"),
    AVAILABLE_STAT("스탯 제한"),
    POTION_COOLDOWN_MAIN_TITLE("포션 쿨타임 메인 타이틀"),
    POTION_COOLDOWN_SUB_TITLE("포션 쿨타임 서브 타이틀"),
    BUFF_POTION_OVERLAP("버프 포션 중복");

    private String message;
    private final String key;

    RPGItemMessage(String key) {
        this.key = key;
        reload();
    }

    public void reload() {
        this.message = MessageConfig.getMessage(key);
    }

    public String getMessage() {
        return message;
    }

    public void sendTitle(Player player, String key) {
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        // Titles use a one-space main title and 10 ticks for each timing.
        player.sendTitle(" ", replace(player, key), 10, 10, 10);
    }

    public void sendTitle(Player player, int level) {
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        player.sendTitle(" ", replace(player, level), 10, 10, 10);
    }

    public void sendMessage(Player player, String key) {
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        String finalMessage = replace(player, key);
        // A true result from sendLineMessage skips the plain chat send.
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);

    }

    public void sendMessage(Player player, int level) {
        if (MessageUtil.isEmpty(message)) {
            return;
        }
        String finalMessage = replace(player, level);
        if (MessageUtil.sendLineMessage(player, finalMessage)) return;
        player.sendMessage(finalMessage);
    }

    private String replace(Player player, int level) {
        return message.replace("&", "§").replace("<player>", MessageUtil.getNickname(player)).replace("<level>", level + "");
    }

    /**
     * <stat> is filled only when key is in StatLoader's map, and <job> only when it is in
     * JobLoader's job map. A key in neither leaves both placeholders literal, and a key in both
     * fills both. '&' is converted first, so an '&' inside a stat or job name is kept.
     */
    private String replace(Player player, String key) {
        String msg = message.replace("&", "§").replace("<player>", MessageUtil.getNickname(player));
        if (StatLoader.getMap().containsKey(key)) {
            msg = msg.replace("<stat>", StatLoader.getStat(key).getName(true));
        }
        if (JobLoader.getJobMap().containsKey(key)) {
            msg = msg.replace("<job>", JobLoader.getJob(key, true));
        }
        return msg;
    }
}
