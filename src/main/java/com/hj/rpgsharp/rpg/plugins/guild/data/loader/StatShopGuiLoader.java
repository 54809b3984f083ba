/*
 * Reads StatShopGUI.json once and copies its values into static fields of GuildStatUpgradeMenu:
 * the row count, the title, the back button's slot and item, and then a slot and extra lore for
 * each stat key that StatLoader knows.
 */
package com.hj.rpgsharp.rpg.plugins.guild.data.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.guild.data.GuildConfigBase;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildStatUpgradeMenu;
import com.hj.rpgsharp.rpg.plugins.stat.objects.StatLoader;

import java.io.File;
import java.util.List;
import java.util.Map;

public class StatShopGuiLoader extends GuildConfigBase {

    public static void loadStatShopGui() {
        // This must run first, because FILE_PATH holds whatever path any subclass set last.
        setFileName("StatShopGUI");
        JsonObject file = FileUtil.read(new File(FILE_PATH));
        assert file != null;
        GuildStatUpgradeMenu.rows = file.getAsJsonObject("GUI").get("크기").getAsInt();
        // Hex colour codes are formatted first, and then any '&' left over becomes the '§' colour
        // prefix.
        GuildStatUpgradeMenu.title = HexColorUtil.format(file.getAsJsonObject("GUI").get("이름").getAsString()).replace("&", "§");

        GuildStatUpgradeMenu.resultSlot = file.getAsJsonObject("뒤로").get("슬롯").getAsInt();
        GuildStatUpgradeMenu.resultItem = ItemUtil.getItemStack("뒤로", file);

        JsonObject stats = file.getAsJsonObject("스탯");
        for(Map.Entry<String, JsonElement> entry: stats.entrySet()) {
            String key = entry.getKey();

            // Only stats that are registered get a slot
            if(!StatLoader.getCustomNames().contains(key)) continue;

            int slot = stats.getAsJsonObject(key).get("슬롯").getAsInt();
            List<String> lores =HexColorUtil.format(FileUtil.getStringList(stats.getAsJsonObject(key).get("추가 로어").getAsJsonArray()));
            // The menu maps are not cleared before this, so a repeated load overwrites the keys
            // still in the file and keeps the ones that were removed from it.
            GuildStatUpgradeMenu.statSlots.put(key, slot);
            GuildStatUpgradeMenu.statLores.put(key, lores);
        }


    }
}
