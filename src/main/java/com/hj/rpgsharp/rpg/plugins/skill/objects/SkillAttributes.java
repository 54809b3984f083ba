/*
 * Immutable per-slot skill data: spell name, optional display name, base damage, cooldown in
 * seconds and the stat names. getOriginalName works out once, then caches, the name with every
 * "ml:" and "RpgSharp:" removed; RPGSkill uses it for its name lookups.
 */
package com.hj.rpgsharp.rpg.plugins.skill.objects;

import java.util.List;

public class SkillAttributes {

    private final String skillName;
    private final String skillViewName;
    private final double damage;
    private final double cooldown;
    private final List<String> stats;

    /**
     * transient, so serializers that honour the modifier skip it; it is rebuilt on the first
     * getOriginalName call, which needs skillName to be non-null.
     */
    private transient String originalName;

    public SkillAttributes(String skillName, String skillViewName, double damage, double cooldown, List<String> stats) {
        this.skillName = skillName;
        this.skillViewName = skillViewName;
        this.damage = damage;
        this.cooldown = cooldown;
        this.stats = stats;
    }

    public String getOriginalName() {
        if(originalName == null)
            originalName = skillName
                    .replace("ml:", "")
                    .replace("RpgSharp:", "");
        return originalName;
    }

    public String getSkillViewName() {
        return skillViewName;
    }

    public String getSkillName() {
        return skillName;
    }

    public double getCooldown() {
        return cooldown;
    }

    public double getDamage() {
        return damage;
    }

    public List<String> getStats() {
        return stats;
    }
}
