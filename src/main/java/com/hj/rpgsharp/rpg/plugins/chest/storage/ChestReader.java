/*
 * Reads account and character chests either from the database or from JSON files under the chest
 * folder. The files are kept in one folder per UUID, holding Account.json and a Character
 * subfolder with one file per nickname.
 */
package com.hj.rpgsharp.rpg.plugins.chest.storage;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.chest.objects.AccountChest;
import com.hj.rpgsharp.rpg.plugins.chest.objects.CharacterChest;

import java.io.File;

public class ChestReader extends ChestPaths {
    public static AccountChest loadAccountChest(String uuid, boolean useDatabase) {
        // The database is read only when the caller asks for it and RPGSharpDB also reports it in
        // use; if no row exists, a new chest is returned instead.
        if (useDatabase && RPGSharpDB.isUse()) {
            AccountChest accountChest = FileUtil.read(AccountChest.class, "AccountChest", "uuid", uuid, true);
            if (accountChest == null) {
                accountChest = new AccountChest(uuid);
            }
            return accountChest;
        }
        // The file path has no fallback, so whatever FileUtil.read returns for this file is handed
        // straight back.
        return FileUtil.read(new File(folder + "/" + uuid + "/Account.json"), AccountChest.class);
    }

    public static CharacterChest loadCharacterChest(String uuid, String name, boolean useDatabase) {
        if (useDatabase && RPGSharpDB.isUse()) {
            CharacterChest characterChest = FileUtil.read(CharacterChest.class, "CharacterChest", "name", name, true);
            if (characterChest == null) {
                characterChest = new CharacterChest(uuid, name);
            }
            return characterChest;
        }
        return FileUtil.read(new File(folder + "/" + uuid + "/Character/" + name + ".json"), CharacterChest.class);
    }
}
