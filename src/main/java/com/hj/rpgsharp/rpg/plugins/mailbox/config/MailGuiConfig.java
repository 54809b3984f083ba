/*
 * Reads MailGUI.json and copies the title, row count, mail slots and the three page-button slots
 * and items into MailListGui's static fields. It must run before any MailListGui is built, since
 * that constructor reads them.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.mailbox.gui.MailListGui;

import java.io.File;

public class MailGuiConfig extends FileConfig {

    public static void load() {
        setFileName("MailGUI");
        JsonObject config = FileUtil.read(new File(filePath));

        // Hex colours are formatted first, then any remaining & codes become §.
        MailListGui.title = HexColorUtil.format(config.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        MailListGui.rows = config.getAsJsonObject("GUI").get("크기").getAsInt();
        MailListGui.slots = FileUtil.getIntegerList(config.getAsJsonObject("GUI").get("표시 슬롯").getAsJsonArray());

        // Each page-button section supplies both its slot and, below, the item built from that
        // same section.
        MailListGui.pageSlot = config.getAsJsonObject("현재 페이지").get("슬롯").getAsInt();
        MailListGui.nextSlot = config.getAsJsonObject("다음 페이지").get("슬롯").getAsInt();
        MailListGui.prevSlot = config.getAsJsonObject("이전 페이지").get("슬롯").getAsInt();

        MailListGui.pageItem = ItemUtil.getItemStack(config.getAsJsonObject("현재 페이지"));
        MailListGui.nextItem = ItemUtil.getItemStack(config.getAsJsonObject("다음 페이지"));
        MailListGui.prevItem = ItemUtil.getItemStack(config.getAsJsonObject("이전 페이지"));
    }
}
