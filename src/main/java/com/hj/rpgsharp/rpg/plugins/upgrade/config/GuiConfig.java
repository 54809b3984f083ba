/*
 * Reads UpgradeGUI.json and copies its values into UpgradeMenu's static fields: the title, the row
 * count, the slot numbers, the action items, the material slots, and the filler, button and
 * explain items. The title is hex-formatted first, and then & is replaced with §.
 */
package com.hj.rpgsharp.rpg.plugins.upgrade.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.upgrade.gui.UpgradeMenu;

import java.io.File;

public class GuiConfig extends BaseConfig {

    public static void load() {
        setConfigName("UpgradeGUI");
        JsonObject json = FileUtil.read(new File(configPath));
        // Java assertions are normally disabled at runtime, so a null read shows up as a
        // NullPointerException on the next line.
        assert json != null;

        UpgradeMenu.title = HexColorUtil.format(json.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");
        UpgradeMenu.rows = json.getAsJsonObject("GUI").get("크기").getAsInt();
        UpgradeMenu.upgradeSlot = json.get("아이템 슬롯").getAsInt();
        UpgradeMenu.confirmSlot = json.getAsJsonObject("강화 버튼 아이템").get("슬롯").getAsInt();
        UpgradeMenu.upgradeActionItems = FileUtil.getStringList(json.get("강화 액션 아이템").getAsJsonArray());
        UpgradeMenu.materialSlots = FileUtil.getIntegerList(json.get("재료 확인 슬롯").getAsJsonArray());
        UpgradeMenu.filler = ItemUtil.getItemStack("공백", json);
        UpgradeMenu.upgradeButton = ItemUtil.getItemStack("강화 버튼 아이템", json);
        UpgradeMenu.explainSlot = json.getAsJsonObject("강화 설명 아이템").get("슬롯").getAsInt();
        UpgradeMenu.explainItem = ItemUtil.getItemStack("강화 설명 아이템", json);
    }
}
