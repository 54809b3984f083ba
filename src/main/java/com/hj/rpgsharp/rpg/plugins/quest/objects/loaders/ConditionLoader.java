/*
 * Keeps a static registry of conditions keyed by id. The put methods fill it, and it is read by id
 * or as the whole live map.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.loaders;

import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.Condition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionLoader {
    private static final Map<String, Condition> conditions = new HashMap<>();

    public static Map<String, Condition> getConditions() {
        return conditions;
    }

    /**
     * The parameter shadows the static field, so this loops over the given list. A later condition
     * with the same id replaces the earlier one.
     */
    public static void put(List<? extends Condition> conditions) {
        conditions.forEach(ConditionLoader::put);
    }

    public static void put(Condition condition) {
        conditions.put(condition.getId(), condition);
    }

    public static Condition getCondition(String id) {
        return conditions.get(id);
    }
}
