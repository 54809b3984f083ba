package com.hj.rpgsharp.rpg.plugins.upgrade.objects;

/**
 * Pairs a data code with an amount; both fields are read-only.
 */
public class UpgradeMaterial {

    private String dataCode;
    private int amount;

    public String getDataCode() {
        return dataCode;
    }

    public int getAmount() {
        return amount;
    }
}
