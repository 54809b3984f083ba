/*
 * Static registry from nickname to PlayerSkill, shared by the whole process. put replaces any
 * existing entry for the same nickname, and getPlayerSkill returns null for a nickname that was
 * never registered or has been removed.
 */
package com.hj.rpgsharp.rpg.plugins.skill.objects;

import java.util.HashMap;
import java.util.Map;

public class PlayerSkillLoader {

    private static final Map<String, PlayerSkill> playerSkill = new HashMap<>();

    public static void put(String nickname, PlayerSkill playerSkill) {
        PlayerSkillLoader.playerSkill.put(nickname, playerSkill);
    }

    public static void remove(String nickname) {
        playerSkill.remove(nickname);
    }

    public static boolean containsKey(String nickname) {
        return playerSkill.containsKey(nickname);
    }

    public static PlayerSkill getPlayerSkill(String nickname) {
        return playerSkill.get(nickname);
    }
}
