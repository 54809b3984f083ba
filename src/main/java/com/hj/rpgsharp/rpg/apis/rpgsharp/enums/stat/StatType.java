/*
 * Enumerates character stats with Korean labels and keeps a label-to-constant map used both for
 * reverse lookup and for listing every label.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum StatType {

    DAMAGE_PHYSICAL("물리 공격력"),
    DAMAGE_MAGIC("마법 공격력"),
    DAMAGE_CRITICAL("치명타 공격력"),
    DEFENSE("방어력"),
    HP("체력"),
    WALK_SPEED("이동속도"),
    BLOOD_SUCKING("흡혈"),
    EVASION_PERCENTAGE("회피율"),
    CRITICAL_PERCENTAGE("치명타 확률"),

    SKILL_COOLDOWN_REDUCTION("스킬 쿨타임 감소율"),
    DAMAGE_PHYSICAL_PERCENTAGE("추가 물리 공격력"),
    DAMAGE_MAGIC_PERCENTAGE("추가 마법 공격력"),
    ARMOR_PENETRATION("관통력"),
    EXPERIENCE_PERCENTAGE("경험치 획득량"),
    MONEY_PERCENTAGE("돈 획득량"),
    ITEM_DROP_PERCENTAGE("아이템 드랍률");


    /**
     * Keyed by label rather than constant name, and filled by the static block once all constants
     * exist.
     */
    private static final Map<String, StatType> names = new HashMap<>();
    private final String name;

    StatType(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }

    /**
     * Returns null for unknown labels; matching is exact, for example WALK_SPEED is found only by
     * 이동속도 with no space.
     */
    public static StatType getStatType(String key) {
        return names.get(key);
    }

    /**
     * Returns a new list on each call, so callers may change it freely; its order follows HashMap
     * iteration, not declaration order.
     */
    public static List<String> getNames() {
        return new ArrayList<>(names.keySet());
    }

    static {
        for (StatType subjectType : StatType.values())
            names.put(subjectType.getName(), subjectType);
    }
}
