/*
 * Writes or removes posts according to RPGSharpDB.isUse(): either through FileUtil's database path
 * keyed on the name field, or as <name>.json files in the posts directory.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.storage;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.postbox.cache.PostboxCache;
import com.hj.rpgsharp.rpg.plugins.postbox.objects.Post;

import java.io.File;

public class PostSaver extends StorageBase {
    public static void saveAllPosts() {
        for (Post post : PostboxCache.getInstance().posts.values()) {
            savePost(post);
        }
    }

    public static void savePost(Post post) {
        if (RPGSharpDB.isUse()) {
            FileUtil.write(post, postFolder, "name", true);
        } else {
            FileUtil.write(new File(postsPath + "/" + post.getName() + ".json"), post);
        }
    }

    public static void deletePost(Post post) {
        if (RPGSharpDB.isUse()) {
            FileUtil.delete(postFolder, "name", post.getName());
        } else {
            new File(postsPath + "/" + post.getName() + ".json").delete();
        }
    }

    /**
     * Always writes a local file, whatever the database setting; the file name comes from the
     * argument, not from the post.
     */
    public static void savePostAs(Post post, String name) {
        FileUtil.write(new File(postsPath + "/" + name + ".json"), post);
    }
}
