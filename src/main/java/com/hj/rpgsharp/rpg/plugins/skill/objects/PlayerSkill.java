/*
 * Holds one player's CooldownSkill objects, keyed by skill data code, in a Guava cache whose
 * entries expire an hour after they are written. getCooldownSkill creates an entry on first use.
 * register and unregister publish this object into the static PlayerSkillLoader registry under a
 * nickname.
 */
package com.hj.rpgsharp.rpg.plugins.skill.objects;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

public class PlayerSkill {

    private final Cache<String, CooldownSkill> cooldownSkill =
            CacheBuilder.newBuilder()
                    .expireAfterWrite(1, TimeUnit.HOURS).build();


    public void clearCooldown() {
        cooldownSkill.invalidateAll();
    }

    public boolean removeCooldown(String dataCode) {
        CooldownSkill skill = cooldownSkill.getIfPresent(dataCode);
        if (skill != null) {
            cooldownSkill.invalidate(dataCode);
            return true;
        }
        return false;
    }

    public void register(String nickname) {
        PlayerSkillLoader.put(nickname, this);
    }

    public void unregister(String nickname) {
        PlayerSkillLoader.remove(nickname);
    }

    /**
     * CooldownSkill timestamps change in place and the entry is not put again, so the hour counts
     * from creation. After it runs out, a fresh entry with all slots at zero takes its place.
     */
    public CooldownSkill getCooldownSkill(String dataCode) {
        CooldownSkill skill = this.cooldownSkill.getIfPresent(dataCode);
        if (skill == null) {
            skill = new CooldownSkill(dataCode);
            this.cooldownSkill.put(dataCode, skill);
        }
        return skill;
    }
}
