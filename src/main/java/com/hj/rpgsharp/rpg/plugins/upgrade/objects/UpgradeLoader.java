package com.hj.rpgsharp.rpg.plugins.upgrade.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static registry shared across the plugin: two metadata keys that mark a player's upgrade state,
 * a list of NPC strings, and upgrade rules mapped by data code.
 */
public class UpgradeLoader {

    public static final String ITEM_STACK_KEY = "강화 아이템";
    public static final String NPC_KEY = "강화 NPC";

    private static final List<String> npcList = new ArrayList<>();
    private static final Map<String, Upgrade> upgradeMap = new HashMap<>();

    public static Map<String, Upgrade> getUpgradeMap() {
        // Returns the live map, not a copy.
        return upgradeMap;
    }

    public static void put(com.hj.rpgsharp.rpg.plugins.upgrade.objects.Upgrade upgrade) {
        // Keys by data code, so a later Upgrade with the same code replaces the earlier one.
        upgradeMap.put(upgrade.getDataCode(), upgrade);
    }

    public static List<String> getNPCList() {
        return npcList;
    }

}
