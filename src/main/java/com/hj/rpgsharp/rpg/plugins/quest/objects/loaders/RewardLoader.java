/*
 * Keeps a static registry of rewards keyed by id. A reward with an existing id replaces the old
 * entry, and a lookup of an unknown id returns null.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.loaders;

import com.hj.rpgsharp.rpg.plugins.quest.objects.Reward;

import java.util.HashMap;
import java.util.Map;

public class RewardLoader {
    private static final Map<String, Reward> rewardMap = new HashMap<>();

    public static Map<String, Reward> getMap() {
        return rewardMap;
    }

    public static void put(Reward reward) {
        rewardMap.put(reward.getId(), reward);
    }

    public static Reward getReward(String id) {
        return rewardMap.get(id);
    }
}
