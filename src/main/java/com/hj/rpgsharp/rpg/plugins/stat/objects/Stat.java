/*
 * Describes one stat: a display name, a color code and a map of StatType values. getStat returns
 * the mapped value, or logs an info message and returns 0 when the map is null or lacks the type.
 * getName(true) puts § and the color code before the name.
 */
package com.hj.rpgsharp.rpg.plugins.stat.objects;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;

import java.util.Map;
import java.util.logging.Level;

public class Stat {

    private String name;
    private String colorCode;
    private Map<StatType, Double> statList;

    public double getStat(StatType statType) {
        if (statList != null && statList.containsKey(statType)) {
            return statList.get(statType);
        } else {
            RPGSharpPlugin.getPluginLogger().log(Level.INFO, "§c존재하지 않는 스탯입니다. " + RPGSharpPlugin.getInstance().getDataFolderPath() + "/Stat/StatList 폴더를 확인해 주세요.");
            return 0;
        }
    }

    public String getName() {
        return getName(false);
    }

    public String getName(boolean colored) {
        if (colored) {
            return "§" + colorCode + name;
        } else {
            return name;
        }
    }
}
