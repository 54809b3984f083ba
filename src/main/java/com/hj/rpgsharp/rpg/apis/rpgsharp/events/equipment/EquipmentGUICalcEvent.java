/*
 * Mutable event carrying fifteen stat values for one RPGPlayer: twelve combat figures followed by
 * three drop percentages. All are passed to the constructor in one fixed positional order, so a
 * caller swapping two doubles would still compile without error. Each value has a getter and a
 * setter, letting listeners replace numbers after construction; whoever fires the event can then
 * read the adjusted values back. There is no cancel flag and no range checking.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.equipment;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.HandlerList;

public class EquipmentGUICalcEvent extends RPGPlayerEvent {
    private static final HandlerList handlers = new HandlerList();

    /**
     * Combat stats are plain doubles with no bounds, so negative or very large values pass through
     * as given.
     */
    private double physicalDamage;
    private double magicDamage;
    private double criticalDamage;
    private double criticalPercentage;
    private double defense;
    private double walkSpeed;
    private double bloodSucking;
    private double evasionPercentage;
    private double skillCooldownReduction;
    private double damagePhysicalPercentage;
    private double damageMagicPercentage;
    private double armorPenetration;
    // drop
    private double experiencePercentage;
    private double moneyPercentage;
    private double itemDropPercentage;

    /**
     * Parameters follow the field order exactly: twelve combat values, then the experience, money
     * and item-drop percentages. With no listeners attached, the getters return these unchanged.
     */
    public EquipmentGUICalcEvent(RPGPlayer rpgPlayer, double physicalDamage, double magicDamage, double criticalDamage, double criticalPercentage, double defense, double walkSpeed,
                                 double bloodSucking, double evasionPercentage, double skillCooldownReduction, double damagePhysicalPercentage, double damageMagicPercentage, double armorPenetration,
                                 double experiencePercentage, double moneyPercentage, double itemDropPercentage) {
        super(rpgPlayer);
        this.rpgPlayer = rpgPlayer;
        this.physicalDamage = physicalDamage;
        this.magicDamage = magicDamage;
        this.criticalDamage = criticalDamage;
        this.criticalPercentage = criticalPercentage;
        this.defense = defense;
        this.walkSpeed = walkSpeed;
        this.bloodSucking = bloodSucking;
        this.evasionPercentage = evasionPercentage;
        this.skillCooldownReduction = skillCooldownReduction;
        this.damagePhysicalPercentage = damagePhysicalPercentage;
        this.damageMagicPercentage = damageMagicPercentage;
        this.armorPenetration = armorPenetration;
        this.experiencePercentage = experiencePercentage;
        this.moneyPercentage = moneyPercentage;
        this.itemDropPercentage = itemDropPercentage;
    }

    public double getPhysicalDamage() {
        return physicalDamage;
    }

    /**
     * Setters overwrite rather than add, so a listener adding a bonus reads first:
     * setPhysicalDamage(getPhysicalDamage() + 5) turns 20 into 25, while a bare
     * setPhysicalDamage(5) discards the 20.
     */
    public void setPhysicalDamage(double physicalDamage) {
        this.physicalDamage = physicalDamage;
    }

    public double getMagicDamage() {
        return magicDamage;
    }

    public void setMagicDamage(double magicDamage) {
        this.magicDamage = magicDamage;
    }

    public double getCriticalDamage() {
        return criticalDamage;
    }

    public void setCriticalDamage(double criticalDamage) {
        this.criticalDamage = criticalDamage;
    }

    public double getCriticalPercentage() {
        return criticalPercentage;
    }

    /**
     * Listeners run in priority order against this same object, so a later listener sees the value
     * an earlier one set here.
     */
    public void setCriticalPercentage(double criticalPercentage) {
        this.criticalPercentage = criticalPercentage;
    }

    public double getDefense() {
        return defense;
    }

    public void setDefense(double defense) {
        this.defense = defense;
    }

    public double getWalkSpeed() {
        return walkSpeed;
    }

    /**
     * The walk speed is kept as a double here with no conversion to any particular scale.
     */
    public void setWalkSpeed(double walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

    public double getBloodSucking() {
        return bloodSucking;
    }

    public void setBloodSucking(double bloodSucking) {
        this.bloodSucking = bloodSucking;
    }

    public double getEvasionPercentage() {
        return evasionPercentage;
    }

    /**
     * Nothing clamps percentages to the range 0 to 100; setEvasionPercentage(150) is stored as
     * 150.
     */
    public void setEvasionPercentage(double evasionPercentage) {
        this.evasionPercentage = evasionPercentage;
    }

    public double getSkillCooldownReduction() {
        return skillCooldownReduction;
    }

    /**
     * This only stores the reduction; how it shortens cooldowns is decided by whatever reads it
     * back.
     */
    public void setSkillCooldownReduction(double skillCooldownReduction) {
        this.skillCooldownReduction = skillCooldownReduction;
    }

    public double getDamagePhysicalPercentage() {
        return damagePhysicalPercentage;
    }

    public void setDamagePhysicalPercentage(double damagePhysicalPercentage) {
        this.damagePhysicalPercentage = damagePhysicalPercentage;
    }

    public double getDamageMagicPercentage() {
        return damageMagicPercentage;
    }

    public void setDamageMagicPercentage(double damageMagicPercentage) {
        this.damageMagicPercentage = damageMagicPercentage;
    }

    public double getArmorPenetration() {
        return armorPenetration;
    }

    public void setArmorPenetration(double armorPenetration) {
        this.armorPenetration = armorPenetration;
    }

    public double getExperiencePercentage() {
        return experiencePercentage;
    }

    /**
     * The drop multipliers are independent fields; changing experiencePercentage leaves the money
     * and item-drop values untouched.
     */
    public void setExperiencePercentage(double experiencePercentage) {
        this.experiencePercentage = experiencePercentage;
    }

    public double getMoneyPercentage() {
        return moneyPercentage;
    }

    public void setMoneyPercentage(double moneyPercentage) {
        this.moneyPercentage = moneyPercentage;
    }

    public double getItemDropPercentage() {
        return itemDropPercentage;
    }

    public void setItemDropPercentage(double itemDropPercentage) {
        this.itemDropPercentage = itemDropPercentage;
    }

    /**
     * Bukkit looks up this static method to register listeners; it returns the same list as
     * getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
