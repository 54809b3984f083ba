/*
 * Keeps one damage value per entity in a map that subclasses must assign, since nothing here
 * creates it.
 */
package com.hj.rpgsharp.rpg.damage2;

import java.util.Map;

import org.bukkit.entity.Entity;

public abstract class DamageMap {
    /**
     * 엔티티별 데미지
     */
    protected Map<Entity, Double> damages;

    /**
     * 데미지 삭제
     */
    public Double removeDamage(Entity entity) {
        return this.damages.remove(entity);
    }

    /**
     * 데미지 설정 (덮어씌우기)
     */
    public void setDamage(Entity entity, double damage) {
        // Replaces any earlier value for the same entity instead of adding to it.
        this.damages.put(entity, damage);
    }
}
