package com.hj.rpgsharp.rpg.plugins.upgrade.objects;

import java.util.List;

/**
 * Holds one upgrade rule keyed by a data code: the materials it needs, the chance and target data
 * code for an upgrade, the chance and target for a downgrade, and a destruction chance. Every
 * field except the material list has a setter.
 */
public class Upgrade implements Cloneable {

    private String dataCode;
    private List<UpgradeMaterial> materialIdList;
    private double upgradePercentage;
    private String upgradeToDataCode;
    private double downgradePercentage;
    private String downgradeToDataCode;
    private double destructPercentage;

    public String getDataCode() {
        return dataCode;
    }

    public List<UpgradeMaterial> getMaterialIdList() {
        return materialIdList;
    }

    public double getUpgradePercentage() {
        return upgradePercentage;
    }

    public String getUpgradeToDataCode() {
        return upgradeToDataCode;
    }

    public double getDowngradePercentage() {
        return downgradePercentage;
    }

    public String getDowngradeToDataCode() {
        return downgradeToDataCode;
    }

    public double getDestructPercentage() {
        return destructPercentage;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public void setUpgradePercentage(double upgradePercentage) {
        this.upgradePercentage = upgradePercentage;
    }

    public void setUpgradeToDataCode(String upgradeToDataCode) {
        this.upgradeToDataCode = upgradeToDataCode;
    }

    public void setDowngradePercentage(double downgradePercentage) {
        this.downgradePercentage = downgradePercentage;
    }

    public void setDowngradeToDataCode(String downgradeToDataCode) {
        this.downgradeToDataCode = downgradeToDataCode;
    }

    public void setDestructPercentage(double destructPercentage) {
        this.destructPercentage = destructPercentage;
    }

    @Override
    public Upgrade clone() {
        try {
            // super.clone copies the fields by reference, so the copy shares the same
            // materialIdList object; a change to that list shows in both.
            return (Upgrade) super.clone();
        } catch (CloneNotSupportedException e) {
            // Upgrade implements Cloneable, so this branch is not reached.
            throw new RuntimeException(e);
        }
    }
}
