/*
 * Keeps a static registry of monsters keyed by name. put replaces any earlier monster with the
 * same name, and getMonster returns null for unknown names.
 */
package com.hj.rpgsharp.rpg.plugins.monster.objects;

import java.util.HashMap;
import java.util.Map;

public class MonsterLoader {
    private static final Map<String, Monster> monster = new HashMap<>();

    public static Map<String, Monster> getMap() { return monster; }
    public static Monster getMonster(String name) {
        return monster.getOrDefault(name, null);
    }

    public static void put(Monster monster) {
        MonsterLoader.monster.put(monster.getName(), monster);
    }
}
