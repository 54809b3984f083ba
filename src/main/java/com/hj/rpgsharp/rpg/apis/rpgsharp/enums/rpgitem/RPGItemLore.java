/*
 * Names each item stat with a Korean key and turns that key into configurable lore text through
 * CustomLoreConfig.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem;

import com.hj.rpgsharp.rpg.plugins.rpgitem.config.CustomLoreConfig;

public enum RPGItemLore {
    LIMIT_LEVEL("레벨 제한"),
    LIMIT_JOB("직업 제한"),
    DAMAGE_PHYSICAL("물리 공격력"),
    DAMAGE_MAGIC("마법 공격력"),
    DAMAGE_CRITICAL("치명타 공격력"),
    DEFENSE("방어력"),
    HP("체력"),
    WALK_SPEED("이동 속도"),
    BLOOD_SUCKING("흡혈"),
    EVASION_PERCENTAGE("회피율"),
    CRITICAL_PERCENTAGE("치명타 확률"),
    TITLE("칭호"),
    HEALING("회복량"),
    COOL_DOWN("쿨타임"),
    SKILL_COOLDOWN_REDUCTION("스킬 쿨타임 감소율"),
    DAMAGE_PHYSICAL_PERCENTAGE("추가 물리 공격력"),
    DAMAGE_MAGIC_PERCENTAGE("추가 마법 공격력"),
    ARMOR_PENETRATION("관통력"),
    EXPERIENCE_PERCENTAGE("경험치 획득량"),
    MONEY_PERCENTAGE("돈 획득량"),
    ITEM_DROP_PERCENTAGE("아이템 드랍률");

    private final String key;

    RPGItemLore(String key) {
        this.key = key;
    }

    /**
     * Returns the raw key, not the configured lore text.
     */
    public String get() {
        return key;
    }

    /**
     * Looks the key up in CustomLoreConfig on every call and caches nothing here, so the text
     * follows the config's current state.
     */
    public String getLore() {
        return CustomLoreConfig.getLore(key);
    }
}
