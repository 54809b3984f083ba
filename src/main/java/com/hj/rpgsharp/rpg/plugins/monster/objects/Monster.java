/*
 * Holds one monster type's rewards and gear: a level, money, an experience range, a guild
 * experience range, item drops and equipment data codes. The reward getters roll a value inside
 * each range through NumberUtil. The getOriginal methods return the raw bounds instead. clone
 * gives a copy whose drop list and equipment can be changed without touching the source, which
 * matters because MonsterLoader keeps one shared instance per name.
 */
package com.hj.rpgsharp.rpg.plugins.monster.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;

import java.util.List;
import java.util.stream.Collectors;

public class Monster implements Cloneable {
    private String name;
    private int level;
    private double money;

    private long exp;
    private long maxExp;

    private long guildExp;
    private long guildMaxExp;

    private List<MonsterDrop> drops;

    private MonsterEquipment equipment;

    public String getName() { return name; }

    public double getMoney() { return money; }
    public void setMoney(double money) { this.money = money; }

    public int getLevel() { return level; }

    // Random value between exp and maxExp
    public long getExp() { return NumberUtil.getRandomNumber(exp, maxExp); }
    public long getOriginalExp() { return exp; }
    public long getOriginalMaxExp() { return maxExp; }

    public long getOriginalGuildExp() { return guildExp; }
    public long getOriginalGuildMaxExp() { return guildMaxExp; }
    /**
     * Rolls over guildExp to guildMaxExp the same way getExp does, and each call can give a
     * different number. Read it once when the same value is needed twice.
     */
    public long getGuildExp() { return NumberUtil.getRandomNumber(guildExp, guildMaxExp); }

    public MonsterEquipment getEquipment() { return equipment; }
    public List<MonsterDrop> getDrops() { return drops; }

    public void setName(String name) { this.name = name; }
    public void setLevel(int level) { this.level = level; }
    public void setExp(long exp) { this.exp = exp; }
    public void setMaxExp(long maxExp) { this.maxExp = maxExp; }

    public void setGuildExp(long guildExp) { this.guildExp = guildExp; }
    public void setGuildMaxExp(long guildMaxExp) { this.guildMaxExp = guildMaxExp; }

    public void setDrops(List<MonsterDrop> drops) { this.drops = drops; }
    public void setEquipment(MonsterEquipment equipment) { this.equipment = equipment; }

    @Override
    public Monster clone() {
        try {
            // super.clone copies every field shallowly, so the drop list and equipment would still
            // be shared with the source; the next two steps replace them with copies.
            Monster monster = (Monster) super.clone();

            // Builds a new list of cloned MonsterDrop objects, so edits to a drop in the copy do
            // not reach the source. A null list stays null.
            monster.drops = drops == null ? null : drops.stream()
                    .map(MonsterDrop::clone)
                    .collect(Collectors.toList());

            monster.equipment = equipment == null ? null : equipment.clone();

            return monster;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
