/*
 * Lists item categories, covering equipment slots, potions, collectibles, and gathering tools and
 * materials, each with a Korean label; a label-keyed map lets getValue turn a label back into its
 * constant.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem;

import java.util.HashMap;
import java.util.Map;

public enum RPGItemType {
    WEAPON("무기"),
    HELMET("투구"),
    CHESTPLATE("갑옷"),
    LEGGINGS("바지"),
    BOOTS("신발"),
    NECKLACE("목걸이"),
    EARRINGS1("귀걸이1"),
    EARRINGS2("귀걸이2"),
    RING1("반지1"),
    RING2("반지2"),
    BRACELET("팔찌"),
    HEALING_POTION("포션"),
    BUFF_POTION("버프 포션"),
    TITLE("칭호"),
    ETC("기타"),
    ADDON("애드온"),
    DECORATION("치장"),
    JEWELRY("보석"),
    TOTEM("토템"),
    RELIC("유물"),
    BADGE("휘장"),
    MAGIC_STONE("마법석"),
    RUNE("룬"),

    FISHING_ROD("낚싯대"),
    PICKAX("곡괭이"),
    AXE("도끼"),
    GLOVES("장갑"),
    FISH("물고기"),
    LOG("나무"),
    ORE("광물"),
    PLANTS("식물");

    /**
     * Built by the static block from getName; labels are distinct, so each maps to one constant,
     * for example 반지1 to RING1.
     */
    private static final Map<String, RPGItemType> values = new HashMap<>();
    private final String name;

    RPGItemType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when the key is not a label, such as the constant name WEAPON.
     */
    public static RPGItemType getValue(String key) {
        return values.get(key);
    }

    static {
        for (RPGItemType itemType : RPGItemType.values())
            values.put(itemType.getName(), itemType);
    }
}
