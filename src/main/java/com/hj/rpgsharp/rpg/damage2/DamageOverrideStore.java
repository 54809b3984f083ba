/*
 * A single eagerly created instance whose inherited damages field starts as an empty HashMap; the
 * private constructor leaves getInstance as the only access point.
 */
package com.hj.rpgsharp.rpg.damage2;

import java.util.HashMap;

/**
 * MagicSpells 스킬 데미지 (다음 공격 때 적용)
 */
public class DamageOverrideStore extends DamageMap {

    private static final DamageOverrideStore instance = new DamageOverrideStore();

    public static DamageOverrideStore getInstance() {
        return instance;
    }

    private DamageOverrideStore() {
        this.damages = new HashMap<>();
    }
}
