/*
 * Lazily created singleton: getInstance builds the instance on the first call and returns the same
 * one afterwards, and the stat list starts empty.
 */
package com.hj.rpgsharp.rpg.plugins.skill.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;

import java.util.ArrayList;
import java.util.List;

public class Variables {

    private static Variables instance = null;

    // 스킬 데미지에 반영되는 스탯 타입 (Skill/config.json)
    public List<StatType> influencedStatTypes = new ArrayList<>();

    public static Variables getInstance() {
        if(instance == null) {
            instance = new Variables();
        }
        return instance;
    }
}
