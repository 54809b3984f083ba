/*
 * Reads MainGUI.json into GuildMoneyMenu's static fields. load fills the row count, the title, the
 * filler item and three slot/item pairs, and reset clears all of them to null or -1.
 */
package com.hj.rpgsharp.rpg.plugins.guild.config.loader;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.guild.data.GuildConfigBase;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildMoneyMenu;

import java.io.File;

// 길드 메인 메뉴 (MainGUI.json)
public class GuildGuiLoader extends GuildConfigBase {

    public static void load() {
        // FILE_PATH is read right after setFileName, which picks the file in the shared base
        // class.
        setFileName("MainGUI");
        JsonObject file = FileUtil.read(new File(FILE_PATH));
        // Assertions run only with -ea. Otherwise a null file fails on the next line with a
        // NullPointerException.
        assert file != null;
        GuildMoneyMenu.rows = file.getAsJsonObject("GUI").get("크기").getAsInt();
        // Hex codes are formatted first, then every & becomes §, the section sign Minecraft uses
        // for colour codes.
        GuildMoneyMenu.title = HexColorUtil.format(file.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        GuildMoneyMenu.fillerItem = ItemUtil.getItemStack("공백", file);

        // Each slot is read from the same JSON section whose name getItemStack receives, e.g. "길드
        // 생성" gives moneySlot and moneyItem.
        GuildMoneyMenu.moneySlot = file.getAsJsonObject("길드 생성").get("슬롯").getAsInt();
        GuildMoneyMenu.moneyItem = ItemUtil.getItemStack("길드 생성", file);

        GuildMoneyMenu.exitSlot = file.getAsJsonObject("길드 목록").get("슬롯").getAsInt();
        GuildMoneyMenu.exitItem = ItemUtil.getItemStack("길드 목록", file);

        GuildMoneyMenu.infoSlot = file.getAsJsonObject("길드 정보").get("슬롯").getAsInt();
        GuildMoneyMenu.infoItem = ItemUtil.getItemStack("길드 정보", file);
    }

    public static void reset() {
        GuildMoneyMenu.rows = -1;
        GuildMoneyMenu.title = null;
        GuildMoneyMenu.fillerItem = null;
        GuildMoneyMenu.moneyItem = null;
        GuildMoneyMenu.exitItem = null;
        GuildMoneyMenu.infoItem = null;
        GuildMoneyMenu.moneySlot = GuildMoneyMenu.exitSlot = GuildMoneyMenu.infoSlot = -1;
    }
}
