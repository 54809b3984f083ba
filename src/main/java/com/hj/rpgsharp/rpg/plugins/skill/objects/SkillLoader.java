/*
 * Lazily created singleton that holds every loaded RPGSkill by data code, plus a short-lived
 * record of the slot each player last cast. addSkill replaces any skill with the same data code,
 * and getSkills hands out the live map. Slot entries expire 300 ms after they are written, so
 * getSkillKey returns null once that window passes or if the player has not cast.
 */
package com.hj.rpgsharp.rpg.plugins.skill.objects;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.skill.SkillKey;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class SkillLoader {

    private static SkillLoader instance = null;

    private final Map<String, RPGSkill> skills;
    private final Cache<UUID, SkillKey> playersKeyMap;

    public static SkillLoader getInstance() {
        if(instance == null) {
            instance = new SkillLoader();
        }
        return instance;
    }


    private SkillLoader() {
        this.skills = new HashMap<>();
        this.playersKeyMap =
                CacheBuilder.newBuilder()
                        .expireAfterWrite(300, TimeUnit.MILLISECONDS).build();
    }

    public Map<String, RPGSkill> getSkills() {
        return skills;
    }

    public void addSkill(RPGSkill skill) {
        skills.put(skill.getDataCode(), skill);
    }

    public RPGSkill getSkill(String dataCode) {
        return skills.get(dataCode);
    }

    public boolean hasSkill(String dataCode) {
        return skills.containsKey(dataCode);
    }

    public Cache<UUID, SkillKey> getPlayersKeyMap() {
        return playersKeyMap;
    }

    /**
     * A second cast within the window overwrites the slot and restarts its 300 ms.
     */
    public void putSkillKey(UUID uuid, SkillKey slot) {
        playersKeyMap.put(uuid, slot);
    }

    public void removeSkillKey(UUID uuid) {
        playersKeyMap.invalidate(uuid);
    }

    public SkillKey getSkillKey(UUID uuid) {
        return playersKeyMap.getIfPresent(uuid);
    }
}
