/*
 * Tracks when each skill slot was last used and answers cooldown questions from elapsed wall-clock
 * time. Every slot starts at timestamp 0, so before the first cooldown() call the elapsed time is
 * huge and the slot counts as free. cooldown() stores the current millis, and the checks convert
 * elapsed milliseconds to seconds and compare them with a duration in seconds that the caller
 * passes in.
 */
package com.hj.rpgsharp.rpg.plugins.skill.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.skill.SkillKey;

import java.util.HashMap;
import java.util.Map;

public class CooldownSkill {

    private final String dataCode;
    private Map<SkillKey, Long> cooldown;

    public CooldownSkill(String dataCode) {
        this.dataCode = dataCode;
        init();
    }

    private void init() {
        cooldown = new HashMap<>();

        for (SkillKey key : SkillKey.values()) {
            cooldown.put(key, 0L);
        }
    }

    public String getDataCode() {
        return dataCode;
    }

    public void cooldown(SkillKey slot) {
        if (cooldown == null)
            init();

        cooldown.put(slot, System.currentTimeMillis());
    }

    /**
     * Example: with a 5 s duration and a stamp 2000 ms ago, 2.0 < 5 is true; getCooldown then
     * returns 3.0, and it goes negative once the time has passed.
     */
    public boolean isCooldown(SkillKey slot, double cooldown) {
        if (this.cooldown == null)
            init();

        double now = (double) (System.currentTimeMillis() - this.cooldown.get(slot));
        double nowS = now / 1000D;
        return nowS < cooldown;
    }

    public double getCooldown(SkillKey slot, double cooldown) {
        if (this.cooldown == null)
            init();

        double now = (double) (System.currentTimeMillis() - this.cooldown.get(slot));
        double nowS = now / 1000D;
        return cooldown - nowS;
    }
}
