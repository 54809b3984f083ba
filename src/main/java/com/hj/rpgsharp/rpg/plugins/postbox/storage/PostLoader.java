/*
 * Fills PostboxCache.posts from storage, keyed by post name, and has each post load its inventory
 * after it is read.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.storage;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.postbox.cache.PostboxCache;
import com.hj.rpgsharp.rpg.plugins.postbox.objects.Post;

import java.io.File;

public class PostLoader extends StorageBase {
    public static void loadPosts() {
        // With the database on, all Post records come from FileUtil; otherwise each file in the
        // local posts directory is read.
        if (RPGSharpDB.isUse()) {
            FileUtil.read(Post.class,
                            postFolder, true)
                    .forEach(post1 -> { post1.loadInventory(); PostboxCache.getInstance().posts.put(post1.getName(), post1); });
        } else {
            File[] files = new File(postsPath).listFiles();
            // listFiles returns null when the directory is missing, so nothing loads then.
            if (files == null) return;
            for (File file : files) {
                Post post = loadPost(file);
                PostboxCache.getInstance().posts.put(post.getName(), post);
            }
        }
    }

    public static Post loadPost(File file) {
        Post post = FileUtil.read(file, Post.class);
        assert post != null;
        post.loadInventory();
        return post;
    }
}
