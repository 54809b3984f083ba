/*
 * Loads the job-creation menu settings from the "CreateGUI" file into the static fields of
 * JobSelectGui. loadGui calls resetGui first. If parsing throws partway, the fields not yet
 * reached stay at -1 or null instead of keeping values from an earlier load. The "GUI" object
 * gives the row count and title. The "생성 슬롯" object is walked twice, by loadSlots and by
 * loadLores, so jobSlots and jobLore share the same job keys.
 */
package com.hj.rpgsharp.rpg.plugins.character.config.files;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.character.gui.JobSelectGui;
import com.hj.rpgsharp.rpg.plugins.character.config.CharacterPaths;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CharacterGuiConfig extends CharacterPaths {

    public static void loadGui(){
        resetGui();
        setFileName("CreateGUI");
        JsonObject data = FileUtil.read(new File(filePath));
        assert data != null;
        JobSelectGui.rows = data.getAsJsonObject("GUI").get("크기").getAsInt();
        // Hex colour codes are formatted first, and only then is & turned into the § colour
        // prefix.
        JobSelectGui.title = HexColorUtil.format(data.getAsJsonObject("GUI").get("이름").getAsString()).replace("&","§");
        JobSelectGui.jobSlots = loadSlots(data);
        JobSelectGui.jobLore = loadLores(data);
        JobSelectGui.filler = ItemUtil.getItemStack("공백", data);
    }

    public static void resetGui(){
        JobSelectGui.rows = -1;
        JobSelectGui.title = null;
        JobSelectGui.jobSlots = null;
        JobSelectGui.jobLore = null;
        JobSelectGui.filler = null;
    }

    /**
     * Maps each key under "생성 슬롯" to its "슬롯" number, so an entry "A": {"슬롯": 11} yields A=11.
     * Every entry must be an object that has this field, or getAsInt throws.
     */
    private static Map<String, Integer> loadSlots(JsonObject rootJson) {
        Map<String, Integer> slotMap = new HashMap<>();
        JsonObject jobData = rootJson.getAsJsonObject("생성 슬롯");
        for (Map.Entry<String, JsonElement> entry : jobData.entrySet()) {
            String key = entry.getKey();
            JsonObject position = jobData.getAsJsonObject(key);
            slotMap.put(key, position.get("슬롯").getAsInt());
        }
        return slotMap;
    }

    /**
     * Walks the same entries as loadSlots, but stores each entry's "로어" array as a string list
     * after hex colour formatting.
     */
    private static Map<String, List<String>> loadLores(JsonObject rootJson) {
        Map<String, List<String>> loreMap = new HashMap<>();
        JsonObject jobData = rootJson.getAsJsonObject("생성 슬롯");
        for (Map.Entry<String, JsonElement> entry : jobData.entrySet()) {
            String key = entry.getKey();
            JsonObject position = jobData.getAsJsonObject(key);
            loreMap.put(key,HexColorUtil.format(FileUtil.getStringList(position.get("로어").getAsJsonArray())));
        }
        return loreMap;
    }
}
