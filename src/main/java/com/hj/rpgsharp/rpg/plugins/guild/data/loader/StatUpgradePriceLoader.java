/*
 * Builds one GuildStatPrice for each stat named in StatUpgradePrice.json, mapping level numbers to
 * prices, and registers it under the stat key. Keys that StatLoader does not list are logged as
 * two warnings and skipped.
 */
package com.hj.rpgsharp.rpg.plugins.guild.data.loader;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.guild.data.GuildConfigBase;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildStatPrice;
import com.hj.rpgsharp.rpg.plugins.stat.objects.StatLoader;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StatUpgradePriceLoader extends GuildConfigBase {

    public static void loadStatUpgradePrices() {
        setFileName("StatUpgradePrice");
        JsonObject jsonObject = FileUtil.read(new File(FILE_PATH));
        for(String key: FileUtil.getKeys(jsonObject)) {
            if(!StatLoader.getCustomNames().contains(key)) {
                Logger logger = RPGSharpPlugin.getPluginLogger();
                logger.log(Level.WARNING, "StatUpgradePrice.json - " + key + " 스탯은 존재하지 않습니다.");
                logger.log(Level.WARNING, "RpgSharp\\Stat\\StatList\\ 폴더를 확인해 주세요.");
                continue;
            }
            JsonObject levelObject = jsonObject.getAsJsonObject(key);
            GuildStatPrice guildStatPrice = new GuildStatPrice();
            for(String level: FileUtil.getKeys(levelObject)) {
                // Level keys must be integer strings. A key of "3" becomes level 3, while a
                // non-numeric key makes parseInt throw NumberFormatException and stops the rest of
                // the load.
                int lvlNum = Integer.parseInt(level);
                double price = levelObject.get(level).getAsDouble();
                guildStatPrice.getPrices().put(lvlNum, price);
            }
            // Registered only after all of its levels are filled in.
            guildStatPrice.register(key);
        }
    }
}
