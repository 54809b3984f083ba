/*
 * Maps each of four armour slots to a Korean label, which is both the toString output and the key
 * getValue looks up.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem;

import java.util.HashMap;
import java.util.Map;

public enum BodyParts {
    HELMET("투구"),
    CHESTPLATE("갑옷"),
    LEGGINGS("바지"),
    BOOTS("신발");

    /**
     * Filled by the static block from toString, so changing toString changes the lookup keys.
     */
    private static final Map<String, BodyParts> values = new HashMap<>();
    private final String name;

    BodyParts(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Returns null for anything that is not an exact label, including constant names like HELMET.
     */
    public static BodyParts getValue(String key) {
        return values.get(key);
    }

    static {
        for (BodyParts bodyPart : BodyParts.values())
            values.put(bodyPart.toString(), bodyPart);
    }
}
