/*
 * Fills PostboxCache.postboxes from storage, keyed by each postbox's UUID string. It reads through
 * FileUtil when the database is on and from the users directory otherwise.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.storage;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.postbox.cache.PostboxCache;
import com.hj.rpgsharp.rpg.plugins.postbox.objects.Postbox;

import java.io.File;

public class PostboxLoader extends PostboxStorageBase {
    public static void loadPostboxes() {
        if (RPGSharpDB.isUse()) {
            FileUtil.read(Postbox.class, postboxFolder, true)
                    .forEach(postbox1 -> PostboxCache.getInstance().postboxes.put(postbox1.getUUID(), postbox1));
        } else {
            File[] files = new File(usersPath).listFiles();
            // A missing users directory gives null from listFiles and leaves the cache unchanged.
            if (files == null) return;
            for (File file : files) {
                Postbox postbox = loadPostbox(file);
                PostboxCache.getInstance().postboxes.put(postbox.getUUID(), postbox);
            }
        }
    }

    public static Postbox loadPostbox(File file) {
        // Returns FileUtil's result directly, with no inventory-loading step as in
        // PostLoader.loadPost.
        return FileUtil.read(file, Postbox.class);
    }
}
