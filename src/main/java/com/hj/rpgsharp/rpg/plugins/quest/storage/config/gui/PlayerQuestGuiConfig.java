/*
 * Reads Quest/PlayerQuestGUI.json and fills PlayerQuestMenu's statics. It sets the size and title,
 * the line item with its start and end slots, and the filler item. It also sets the previous, next
 * and current page slots and items, the page size, the quest item and the lore texts. The 퀘스트 로어
 * object is split into a cleared text, a not-cleared text and a map of per-condition lore lines.
 */
package com.hj.rpgsharp.rpg.plugins.quest.storage.config.gui;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.quest.storage.QuestPaths;
import com.hj.rpgsharp.rpg.plugins.quest.gui.PlayerQuestMenu;

import java.io.File;
import java.util.Map;

public class PlayerQuestGuiConfig extends QuestPaths {

    public static void loadPlayerQuestGui() {
        setQuestName("PlayerQuestGUI");
        JsonObject read = FileUtil.read(new File(questFilePath));
        assert read != null;
        PlayerQuestMenu.rows = read.getAsJsonObject("GUI").get("크기").getAsInt();
        PlayerQuestMenu.title4 = HexColorUtil.format(read.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        PlayerQuestMenu.blankItem = ItemUtil.getItemStack("라인", read);
        // The line item's start and end slots are read from the same 라인 section that its item
        // stack comes from.
        PlayerQuestMenu.blankStart = read.getAsJsonObject("라인").get("시작 슬롯").getAsInt();
        PlayerQuestMenu.blankEnd = read.getAsJsonObject("라인").get("끝 슬롯").getAsInt();
        PlayerQuestMenu.fillItem = ItemUtil.getItemStack("공백", read);
        PlayerQuestMenu.prevSlot = read.getAsJsonObject("이전 페이지").get("슬롯").getAsInt();
        PlayerQuestMenu.nextSlot = read.getAsJsonObject("다음 페이지").get("슬롯").getAsInt();
        PlayerQuestMenu.pageSlot = read.getAsJsonObject("현재 페이지").get("슬롯").getAsInt();
        PlayerQuestMenu.prevItem = ItemUtil.getItemStack("이전 페이지", read);
        PlayerQuestMenu.nextItem = ItemUtil.getItemStack("다음 페이지", read);
        PlayerQuestMenu.pageItem = ItemUtil.getItemStack("현재 페이지", read);
        // The page size is taken from the quest item section's 최대 표시 슬롯 value.
        PlayerQuestMenu.pageSize = read.getAsJsonObject("퀘스트 아이템").get("최대 표시 슬롯").getAsInt();
        PlayerQuestMenu.questItem = ItemUtil.getItemStack("퀘스트 아이템", read);
        // Each entry of 퀘스트 로어 is routed by its key: 완료 and 미완료 are stored unchanged, and any
        // other key becomes a condition lore with & replaced by §.
        for (Map.Entry<String, JsonElement> entry : read.getAsJsonObject("퀘스트 로어").entrySet()) {

            if (entry.getKey().equals("완료")) {
                PlayerQuestMenu.clearedText = entry.getValue().getAsString();
            } else {
                if (entry.getKey().equals("미완료")) {
                    PlayerQuestMenu.notClearedText = entry.getValue().getAsString();
                } else {
                    // The key gets a Condition suffix, so an entry named Kill is stored under
                    // KillCondition.
                    String key = entry.getKey()+"Condition";
                    PlayerQuestMenu.conditionLores.put(key, entry.getValue().getAsString().replace("&", "§"));
                }
            }
        }
    }

}
