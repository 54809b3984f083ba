/*
 * Loads GUI.json from the Party folder into PublicPartyGui's static title, entry lore, navigation
 * items and filler item, and must run before PublicPartyGui opens. Slot positions and size come
 * from PublicPartyGui's constants, not this file.
 */
package com.hj.rpgsharp.rpg.plugins.party.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.party.gui.PublicPartyGui;

import java.io.File;

public class PartyMenuConfig extends PartyConfig {
    public static void load() {
        setFileName("GUI");
        JsonObject object = FileUtil.read(new File(FILE_PATH));
        assert object != null;

        PublicPartyGui.title = HexColorUtil.format(object.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        PublicPartyGui.entryLore = HexColorUtil.format(FileUtil.getStringList(object.get("파티 목록 로어").getAsJsonArray()));
        PublicPartyGui.nextPageItem = ItemUtil.getItemStack("다음 페이지", object);
        PublicPartyGui.prevPageItem = ItemUtil.getItemStack("이전 페이지", object);
        PublicPartyGui.pageItem = ItemUtil.getItemStack("현재 페이지", object);
        // The 라인 item is placed in slots 36 to 44, the row between the entries and the navigation
        // row.
        PublicPartyGui.fillerItem = ItemUtil.getItemStack("라인", object);
    }
}
