/*
 * Reads the menu layout file into TitleGui's static fields: window name and row count, the slots
 * that show titles, and the slot and display item of the page counter, next, previous and unequip
 * buttons. It must run before any menu opens, since TitleGui builds inventories only from these
 * fields.
 */
package com.hj.rpgsharp.rpg.plugins.title.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.title.gui.TitleGui;

import java.io.File;

public class TitleGuiConfig extends ConfigBase {
    public static void load() {
        setFileName("TitleGUI");

        JsonObject file = FileUtil.read(new File(filePath));
        assert file != null;
        JsonObject gui = file.getAsJsonObject("GUI").getAsJsonObject();

        // The window name is translated the same way as messages, and TitleListener matches open
        // windows against this exact string.
        TitleGui.title = HexColorUtil.format(gui.get("이름").getAsString().replace("&", "§"));
        TitleGui.rows = gui.get("크기").getAsInt();

        TitleGui.titleSlots = FileUtil.getIntegerList(file.get("칭호 표시 슬롯").getAsJsonArray());

        // Each button object supplies both its slot here and its display item below.
        TitleGui.currentPageSlot = file.getAsJsonObject("현재 페이지").get("슬롯").getAsInt();
        TitleGui.nextSlot = file.getAsJsonObject("다음 페이지").get("슬롯").getAsInt();
        TitleGui.prevSlot = file.getAsJsonObject("이전 페이지").get("슬롯").getAsInt();
        TitleGui.unequipSlot = file.getAsJsonObject("칭호 해제").get("슬롯").getAsInt();

        TitleGui.currentPageItem = ItemUtil.getItemStack(file.getAsJsonObject("현재 페이지"));
        TitleGui.nextPageItem = ItemUtil.getItemStack(file.getAsJsonObject("다음 페이지"));
        TitleGui.prevPageItem = ItemUtil.getItemStack(file.getAsJsonObject("이전 페이지"));
        TitleGui.unequipItem = ItemUtil.getItemStack(file.getAsJsonObject("칭호 해제"));
    }
}
