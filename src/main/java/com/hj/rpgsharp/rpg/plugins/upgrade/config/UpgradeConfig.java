/*
 * Rebuilds UpgradeLoader's upgrade map from the stored definitions. When the database is in use it
 * reads Upgrade records through FileUtil under "Upgrade". Otherwise it deserializes every file
 * that ReaderUtil collects under the Upgrade/Upgrades folder into an Upgrade.
 */
package com.hj.rpgsharp.rpg.plugins.upgrade.config;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ReaderUtil;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.Upgrade;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.UpgradeLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpgradeConfig {

    /**
     * This is computed once, when the class initializes, so the plugin instance and its data
     * folder must already be available the first time this class is used.
     */
    private final static String upgradesFolder = RPGSharpPlugin.getInstance().getDataFolderPath() + "/Upgrade/Upgrades";

    public static void load() {
        UpgradeLoader.getUpgradeMap().clear();
        for (Upgrade upgrade : readUpgrades()) {
            UpgradeLoader.put(upgrade);
        }
    }

    private static List<Upgrade> readUpgrades() {
        if (RPGSharpDB.isUse()) {
            return FileUtil.read(Upgrade.class, "Upgrade", true);
        } else {
            List<File> files = new ArrayList<>();
            List<Upgrade> upgrades = new ArrayList<>();
            ReaderUtil.readFiles(upgradesFolder, files);
            for (File file : files) {
                upgrades.add(FileUtil.read(file, Upgrade.class));
            }
            return upgrades;
        }
    }
}
