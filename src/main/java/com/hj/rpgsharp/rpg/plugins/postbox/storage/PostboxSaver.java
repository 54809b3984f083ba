/*
 * Persists every cached postbox, keyed on the uuid field in database mode, or as <uuid>.json files
 * in the users directory otherwise.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.storage;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.postbox.cache.PostboxCache;
import com.hj.rpgsharp.rpg.plugins.postbox.objects.Postbox;

import java.io.File;

public class PostboxSaver extends PostboxStorageBase {
    public static void saveAllPostboxes() {
        for (Postbox postbox : PostboxCache.getInstance().postboxes.values()) {
            savePostbox(postbox);
        }
    }

    public static void savePostbox(Postbox postbox) {
        if (RPGSharpDB.isUse()) {
            FileUtil.write(postbox, postboxFolder, "uuid", true);
        } else {
            // usersPath already ends with a slash, so the UUID is appended directly.
            FileUtil.write(new File(usersPath + postbox.getUUID() + ".json"), postbox);
        }
    }
}
