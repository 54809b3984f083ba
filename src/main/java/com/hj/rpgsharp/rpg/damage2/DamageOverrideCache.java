/*
 * A single eagerly created instance whose inherited damages field is set to an empty HashMap; the
 * private constructor makes getInstance the only way to reach it.
 */
package com.hj.rpgsharp.rpg.damage2;

import java.util.HashMap;

/**
 * MythicMobs 스킬 데미지 (다음 공격 때 적용)
 */
public class DamageOverrideCache extends DamageMap {

    private static final DamageOverrideCache instance = new DamageOverrideCache();

    public static DamageOverrideCache getInstance() {
        return instance;
    }

    private DamageOverrideCache() {
        this.damages = new HashMap<>();
    }
}
