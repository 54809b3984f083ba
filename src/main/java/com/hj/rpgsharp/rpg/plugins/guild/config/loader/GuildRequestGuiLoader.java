/*
 * Reads SignUpGUI.json into GuildSignUpMenu's static fields: the title, online and offline
 * applicant lore, two filler items and one slot/item pair. reset clears them to null or -1.
 */
package com.hj.rpgsharp.rpg.plugins.guild.config.loader;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.guild.data.GuildConfigBase;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildSignUpMenu;

import java.io.File;

public class GuildRequestGuiLoader extends GuildConfigBase {

    public static void loadSignUpGui() {
        setFileName("SignUpGUI");
        JsonObject file = FileUtil.read(new File(FILE_PATH));
        assert file != null;
        GuildSignUpMenu.title = HexColorUtil.format(file.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        // Both lore lists are hex-formatted as whole lists but, unlike the title, get no explicit
        // &-to-§ replacement here.
        GuildSignUpMenu.memberLore = HexColorUtil.format(FileUtil.getStringList(file.getAsJsonObject("신청자").get("온라인 로어").getAsJsonArray()));
        GuildSignUpMenu.offlineLore = HexColorUtil.format(FileUtil.getStringList(file.getAsJsonObject("신청자").get("오프라인 로어").getAsJsonArray()));

        GuildSignUpMenu.fillerItem = ItemUtil.getItemStack("공백", file);
        GuildSignUpMenu.memberFiller = ItemUtil.getItemStack("라인", file);

        // The slot and item both come from the 뒤로 section and are stored in the emptySlot and
        // emptyItem fields.
        GuildSignUpMenu.emptySlot = file.getAsJsonObject("뒤로").get("슬롯").getAsInt();
        GuildSignUpMenu.emptyItem = ItemUtil.getItemStack("뒤로", file);

    }

    public static void reset() {
        GuildSignUpMenu.title = null;
        GuildSignUpMenu.memberLore = null;
        GuildSignUpMenu.offlineLore = null;
        GuildSignUpMenu.fillerItem = null;
        GuildSignUpMenu.memberFiller = null;
        GuildSignUpMenu.emptyItem = null;
        GuildSignUpMenu.emptySlot = -1;
    }

}
