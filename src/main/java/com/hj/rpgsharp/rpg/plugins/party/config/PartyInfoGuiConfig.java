/*
 * Reads InfoGUI.json from the Party folder and copies its title, row count, member lore, slot
 * lists and item stacks into MemberGui's static fields, so load must run before MemberGui builds
 * an inventory. Title colour codes written with & become §.
 */
package com.hj.rpgsharp.rpg.plugins.party.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.party.gui.MemberGui;

import java.io.File;

public class PartyInfoGuiConfig extends PartyConfig {
    public static void load() {
        // Must come before FILE_PATH is read, since the path is shared static state that this call
        // rebuilds.
        setFileName("InfoGUI");
        JsonObject object = FileUtil.read(new File(FILE_PATH));
        assert object != null;
        MemberGui.title = HexColorUtil.format(object.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        // Row count only; MemberGui multiplies it by 9 to get the inventory size.
        MemberGui.rows = object.getAsJsonObject("GUI").get("크기").getAsInt();
        MemberGui.memberLore = HexColorUtil.format(FileUtil.getStringList(object.get("파티 멤버 로어").getAsJsonArray()));
        MemberGui.memberSlots = FileUtil.getIntegerList(object.get("파티 멤버 표시 슬롯").getAsJsonArray());

        MemberGui.separatorItem = ItemUtil.getItemStack("라인", object);
        MemberGui.separatorSlots = FileUtil.getIntegerList(object.getAsJsonObject("라인").get("슬롯").getAsJsonArray());

        MemberGui.nextPageItem = ItemUtil.getItemStack("다음 페이지", object);
        MemberGui.prevPageItem = ItemUtil.getItemStack("이전 페이지", object);
        MemberGui.nextPageSlot = object.getAsJsonObject("다음 페이지").get("슬롯").getAsInt();
        MemberGui.prevPageSlot = object.getAsJsonObject("이전 페이지").get("슬롯").getAsInt();
        MemberGui.currentPageSlot = object.getAsJsonObject("현재 페이지").get("슬롯").getAsInt();
        MemberGui.currentPageItem = ItemUtil.getItemStack("현재 페이지", object);
    }
}
