/*
 * Reads SendMailGUI.json into SendMailGui's static title, send-button slot and send-button
 * template. It must run before a SendMailGui is built, because that constructor clones sendItem.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.mailbox.gui.SendMailGui;

import java.io.File;

public class SendMailGuiConfig extends FileConfig {

    public static void load() {
        setFileName("SendMailGUI");
        JsonObject config = FileUtil.read(new File(filePath));

        SendMailGui.title = HexColorUtil.format(config.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        SendMailGui.sendSlot = config.getAsJsonObject("보내기").get("슬롯").getAsInt();

        // The same "보내기" section gives both the slot above and this item.
        SendMailGui.sendItem = ItemUtil.getItemStack(config.getAsJsonObject("보내기"));
    }
}
