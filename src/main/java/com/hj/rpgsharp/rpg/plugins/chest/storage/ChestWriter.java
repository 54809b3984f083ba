/*
 * Writes chests to the database when RPGSharpDB is in use, and otherwise to the same JSON paths
 * that ChestReader loads from.
 */
package com.hj.rpgsharp.rpg.plugins.chest.storage;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.chest.objects.AccountChest;
import com.hj.rpgsharp.rpg.plugins.chest.objects.CharacterChest;

import java.io.File;

public class ChestWriter extends ChestPaths {
    public static void saveAccountChest(AccountChest accountChest, boolean useDatabase) {
        // Unlike in ChestReader, the flag does not pick the backend here; it is only passed on to
        // FileUtil.write, and the one-argument overload passes false.
        if (RPGSharpDB.isUse()) {
            FileUtil.write(accountChest, "AccountChest", "uuid", useDatabase);
            return;
        }
        FileUtil.write(new File(folder + "/" + accountChest.getUUID() + "/Account.json"), accountChest);
    }
    public static void saveAccountChest(AccountChest accountChest) {
        saveAccountChest(accountChest, false);
    }

    public static void saveCharacterChest(CharacterChest characterChest, boolean useDatabase) {
        if (RPGSharpDB.isUse()) {
            FileUtil.write(characterChest, "CharacterChest", "name", useDatabase);
            return;
        }
        // The file name comes from the chest's current name, so after setName the next save goes
        // to a differently named file.
        FileUtil.write(new File(folder + "/" + characterChest.getUUID() + "/Character/" + characterChest.getName() + ".json"), characterChest);
    }
    public static void saveCharacterChest(CharacterChest characterChest) {
        saveCharacterChest(characterChest, false);
    }
    /**
     * Always writes a JSON file under the given name, even when the database is in use; the
     * nickname change listener calls it after deleting the old file.
     */
    public static void saveCharacterChestAs(CharacterChest characterChest, String as) {
        FileUtil.write(new File(folder + "/" + characterChest.getUUID() + "/Character/" + as + ".json"), characterChest);
    }
}
