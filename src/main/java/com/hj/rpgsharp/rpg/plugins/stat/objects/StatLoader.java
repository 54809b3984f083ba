/*
 * Keeps one static map of Stat objects keyed by their uncolored name. put fills the map and the
 * helpers read it. getStatList and getCustomNames return new list copies, so changing those lists
 * leaves the map untouched. getStat logs a warning block and returns null for an unknown name.
 */
package com.hj.rpgsharp.rpg.plugins.stat.objects;

import com.hj.rpgsharp.RPGSharpPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StatLoader {

    private static final Map<String, Stat> statMap = new HashMap<>();

    public static Map<String, Stat> getMap() {
        return statMap;
    }

    public static void put(Stat stat) {
        statMap.put(stat.getName(false), stat);
    }

    public static boolean containsKey(String key) {
        return getMap().containsKey(key);
    }

    public static List<Stat> getStatList() {
        return new ArrayList<>(getMap().values());
    }

    public static List<String> getCustomNames() {
        return new ArrayList<>(getMap().keySet());
    }

    /**
     * Removes customName from the given map only when no registered stat has that name. For
     * example, with stats A and B registered, "C" is removed and "A" is kept. The parameter hides
     * the static field of the same name.
     */
    public static void checkRemoveNullStat(String customName, Map<String, Integer> statMap) {
        for (String statName : getCustomNames()) {
            if (statName.equals(customName)) return;
        }
        statMap.remove(customName);
    }

    public static Stat getStat(String customName) {
        if (!getMap().containsKey(customName)) {
            Logger logger = RPGSharpPlugin.getPluginLogger();
            logger.log(Level.WARNING, "--------");
            logger.log(Level.WARNING, "§c존재하지 않는 스탯 : " + customName);
            logger.log(Level.WARNING, RPGSharpPlugin.getInstance().getDataFolderPath() + "/Stat/StatList 폴더를 확인해 주세요.");
            return null;
        } else {
            return getMap().get(customName);
        }

    }
}
