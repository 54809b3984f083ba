/*
 * Declares lookup of a player's skills by name and a list of all defined skills.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import com.hj.rpgsharp.rpg.plugins.skill.objects.PlayerSkill;
import com.hj.rpgsharp.rpg.plugins.skill.objects.RPGSkill;

import java.util.List;

public interface RPGSkillAPI {
    PlayerSkill getPlayerSkill(String name);

    List<RPGSkill> getSkills();
}
