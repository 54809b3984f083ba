/*
 * Builds skill title and action-bar strings from the skill Messages loader instead of sending
 * them; callers display the returned text themselves.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.plugins.skill.loader.Messages;

public enum SkillMessage {
    MAIN_TITLE("메인 타이틀"),
    SUB_TITLE("서브 타이틀"),
    ACTIONBAR("액션바");

    private String message;
    private final String key;

    SkillMessage(String key) {
        this.key = key;
        reload();
    }

    public void reload() {
        this.message = Messages.getMessage(key);
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns an empty string when the text is empty, so callers get no null. '&' is converted
     * before <skill_name> and <cooldown> are filled. The cooldown is formatted by
     * NumberUtil.decimalFormat with 2 as its second argument.
     */
    public String replace(String skillName, double cooldown) {
        if (MessageUtil.isEmpty(message)) return "";
        return message.replace("&", "§").replace("<skill_name>", skillName).replace("<cooldown>", NumberUtil.decimalFormat(cooldown, 2));
    }

    public String replace(String skillName) {
        if (MessageUtil.isEmpty(message)) return "";
        return message.replace("&", "§").replace("<skill_name>", skillName);
    }

    /**
     * Same as above, for a text that shows only the cooldown.
     */
    public String replace(double cooldown) {
        if (MessageUtil.isEmpty(message)) return "";
        return message.replace("&", "§").replace("<cooldown>", NumberUtil.decimalFormat(cooldown, 2));
    }
}
