/*
 * Reads the GUI json file and fills StatGui's static layout: the row count, the colour-formatted
 * title, and a slot-to-stat map plus a per-stat item template built from each entry in the stat
 * section.
 */
package com.hj.rpgsharp.rpg.plugins.stat.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.stat.gui.StatGui;

import java.io.File;
import java.util.Map;

public class GuiConfigLoader extends StatConfigBase {

    public static void loadGui() {
        setCurrentFile("GUI");
        JsonObject json = FileUtil.read(new File(currentFilePath));
        assert json != null;
        JsonObject gui = json.getAsJsonObject("GUI");
        JsonObject statSlot = json.getAsJsonObject("스탯");
        StatGui.rows = gui.get("크기").getAsInt();
        StatGui.title = HexColorUtil.format(
                gui.get("타이틀").getAsString()).replace("&", "§");

        // Both maps are cleared first so a reload drops any slots or stats removed from the file;
        // if two entries share a slot, the one that comes later in iteration order wins.
        StatGui.slotStats.clear();
        StatGui.statItems.clear();
        for (Map.Entry<String, JsonElement> set : statSlot.entrySet()) {
            String statName = set.getKey();
            int slot = statSlot.getAsJsonObject(statName).get("슬롯").getAsInt();
            StatGui.slotStats.put(slot, statName);
            StatGui.statItems.put(statName, ItemUtil.getItemStack(statName, statSlot));
        }
    }
}
