package com.hj.rpgsharp.rpg.listener;

/**
 * 방어구 부위 (재료 이름에 포함된 부위명, 플레이어 인벤토리 슬롯 번호)
 */
public enum ArmorSlot {
    /**
     * These are Bukkit player inventory indexes, running from 36 for boots up to 39 for the
     * helmet.
     */
    HELMET(39),
    CHESTPLATE(38),
    LEGGINGS(37),
    BOOTS(36);

    private final int slot;

    ArmorSlot(int slot) {
        this.slot = slot;
    }

    public String toName() {
        return this.name();
    }

    public int getSlot() {
        return this.slot;
    }
}
