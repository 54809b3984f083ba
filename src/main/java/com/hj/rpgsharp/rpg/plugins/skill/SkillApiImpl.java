/*
 * Exposes skill data to other modules through RPGSkillAPI, taking player skills from
 * PlayerSkillLoader and the skill registry from SkillLoader.
 */
package com.hj.rpgsharp.rpg.plugins.skill;

import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSkillAPI;
import com.hj.rpgsharp.rpg.plugins.skill.objects.PlayerSkill;
import com.hj.rpgsharp.rpg.plugins.skill.objects.PlayerSkillLoader;
import com.hj.rpgsharp.rpg.plugins.skill.objects.RPGSkill;
import com.hj.rpgsharp.rpg.plugins.skill.objects.SkillLoader;

import java.util.ArrayList;
import java.util.List;

public class SkillApiImpl implements RPGSkillAPI {
    @Override
    public PlayerSkill getPlayerSkill(String character) {
        return PlayerSkillLoader.getPlayerSkill(character);
    }

    @Override
    public List<RPGSkill> getSkills() {
        // Copies the registry's values into a new list, so callers can add or remove entries
        // without altering the loader's map; the skill objects themselves are shared.
        return new ArrayList<>(SkillLoader.getInstance().getSkills().values());
    }
}
