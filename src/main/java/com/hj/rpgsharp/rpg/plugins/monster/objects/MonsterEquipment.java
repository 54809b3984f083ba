/*
 * Holds the item data codes for a monster's two hands and four armor slots. It has only getters,
 * and clone returns a field-for-field copy.
 */
package com.hj.rpgsharp.rpg.plugins.monster.objects;

public class MonsterEquipment implements Cloneable {
    private String mainHandDataCode;
    private String offHandDataCode;

    private String helmetDataCode;
    private String chestPlateDataCode;
    private String leggingsDataCode;
    private String bootsDataCode;

    public String getMainHandDataCode() { return mainHandDataCode; }
    public String getOffHandDataCode() { return offHandDataCode; }

    public String getHelmetDataCode() { return helmetDataCode; }
    public String getChestPlateDataCode() { return chestPlateDataCode; }
    public String getLeggingsDataCode() { return leggingsDataCode; }
    public String getBootsDataCode() { return bootsDataCode; }

    @Override
    public MonsterEquipment clone() {
        try {
            // Every field is an immutable String, so this shallow copy is already independent of
            // the source.
            return (MonsterEquipment) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
