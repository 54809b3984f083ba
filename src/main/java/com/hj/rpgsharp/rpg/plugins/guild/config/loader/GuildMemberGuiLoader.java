/*
 * Reads MenuGUI.json into GuildInfoMenu's static fields. loadMenuGui sets the title, two fillers,
 * three lore lists and seven slot/item pairs, and reset returns every one of them to null or -1.
 * Unlike the main menu loader, it reads no row count.
 */
package com.hj.rpgsharp.rpg.plugins.guild.config.loader;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.guild.data.GuildConfigBase;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildInfoMenu;

import java.io.File;

public class GuildMemberGuiLoader extends GuildConfigBase {

    public static void loadMenuGui() {
        setFileName("MenuGUI");
        JsonObject file = FileUtil.read(new File(FILE_PATH));
        // With assertions disabled, as they are by default, a missing file surfaces as a
        // NullPointerException on the next line.
        assert file != null;
        // The title gets hex formatting plus &-to-§ conversion, while the lore lists below are
        // stored as read, without HexColorUtil.
        GuildInfoMenu.title = HexColorUtil.format(file.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        GuildInfoMenu.fillerItem = ItemUtil.getItemStack("공백", file);
        GuildInfoMenu.sideFiller = ItemUtil.getItemStack("라인", file);

        // All three lore lists come from the one 길드 멤버 section, each under its own key. A missing
        // key makes get return null, and getAsJsonArray then throws.
        GuildInfoMenu.memberLore = FileUtil.getStringList(file.getAsJsonObject("길드 멤버").get("온라인 로어").getAsJsonArray());
        GuildInfoMenu.offlineLore = FileUtil.getStringList(file.getAsJsonObject("길드 멤버").get("오프라인 로어").getAsJsonArray());
        GuildInfoMenu.footerLore = FileUtil.getStringList(file.getAsJsonObject("길드 멤버").get("멤버 관리 로어").getAsJsonArray());

        // Each slot/item pair shares one section name, so renaming a section in the code means
        // changing both lookups.
        GuildInfoMenu.descriptionSlot = file.getAsJsonObject("뒤로").get("슬롯").getAsInt();
        GuildInfoMenu.descriptionItem = ItemUtil.getItemStack("뒤로", file);

        GuildInfoMenu.infoSlot = file.getAsJsonObject("길드 정보").get("슬롯").getAsInt();
        GuildInfoMenu.infoItem = ItemUtil.getItemStack("길드 정보", file);

        GuildInfoMenu.joinTypeSlot = file.getAsJsonObject("가입 방식").get("슬롯").getAsInt();
        GuildInfoMenu.joinTypeItem = ItemUtil.getItemStack("가입 방식", file);

        GuildInfoMenu.moneySlot = file.getAsJsonObject("길드 예산").get("슬롯").getAsInt();
        GuildInfoMenu.moneyItem = ItemUtil.getItemStack("길드 예산", file);

        GuildInfoMenu.signUpListSlot = file.getAsJsonObject("신청자 목록").get("슬롯").getAsInt();
        GuildInfoMenu.signUpListItem = ItemUtil.getItemStack("신청자 목록", file);

        GuildInfoMenu.statShopSlot = file.getAsJsonObject("스탯 구매").get("슬롯").getAsInt();
        GuildInfoMenu.statShopItem = ItemUtil.getItemStack("스탯 구매", file);

        GuildInfoMenu.maxMemberExpandSlot = file.getAsJsonObject("최대 인원 확장").get("슬롯").getAsInt();
        GuildInfoMenu.maxMemberExpandItem = ItemUtil.getItemStack("최대 인원 확장", file);

    }

    public static void reset() {
        GuildInfoMenu.title = null;
        GuildInfoMenu.fillerItem = null;
        GuildInfoMenu.sideFiller = null;
        GuildInfoMenu.memberLore = null;
        GuildInfoMenu.offlineLore = null;
        GuildInfoMenu.footerLore = null;
        GuildInfoMenu.descriptionItem = null;
        GuildInfoMenu.infoItem = null;
        GuildInfoMenu.joinTypeItem = null;
        GuildInfoMenu.moneyItem = null;
        GuildInfoMenu.signUpListItem = null;
        GuildInfoMenu.statShopItem = null;
        GuildInfoMenu.maxMemberExpandItem = null;
        // Slots are reset across two chained assignments. -1 is not a valid inventory index, so no
        // real slot matches it.
        GuildInfoMenu.descriptionSlot = GuildInfoMenu.infoSlot = GuildInfoMenu.joinTypeSlot = GuildInfoMenu.moneySlot = -1;
        GuildInfoMenu.signUpListSlot = GuildInfoMenu.statShopSlot = GuildInfoMenu.maxMemberExpandSlot = -1;
    }
}
