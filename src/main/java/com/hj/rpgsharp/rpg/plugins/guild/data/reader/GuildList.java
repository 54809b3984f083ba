/*
 * Reads ListGUI.json into GuildListMenu's static fields: the title, two fillers, the 뒤로 slot and
 * item, the next, previous and page-counter items, and a hex-formatted lore template.
 */
package com.hj.rpgsharp.rpg.plugins.guild.data.reader;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.guild.data.GuildConfigBase;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildListMenu;

import java.io.File;

// 길드 목록 메뉴 (ListGUI.json)
public class GuildList extends GuildConfigBase {

    public static void read() {
        setFileName("ListGUI");
        JsonObject file = FileUtil.read(new File(FILE_PATH));
        assert file != null;
        GuildListMenu.title = HexColorUtil.format(file.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        GuildListMenu.fillerItem = ItemUtil.getItemStack("공백", file);
        GuildListMenu.rowFillerItem = ItemUtil.getItemStack("라인", file);

        // Only this pair gets a slot from the file; the next, previous and page items are read as
        // items alone.
        GuildListMenu.pageInfoSlot = file.getAsJsonObject("뒤로").get("슬롯").getAsInt();
        GuildListMenu.pageInfoItem = ItemUtil.getItemStack("뒤로", file);

        GuildListMenu.nextItem = ItemUtil.getItemStack("다음 페이지", file);
        GuildListMenu.prevItem = ItemUtil.getItemStack("이전 페이지", file);
        GuildListMenu.pageCounterItem = ItemUtil.getItemStack("페이지", file);

        // The lore list is hex-formatted but, unlike the title, gets no &-to-§ pass.
        GuildListMenu.loreTemplate = HexColorUtil.format(FileUtil.getStringList(file.getAsJsonObject("길드").get("로어").getAsJsonArray()));
    }
}
