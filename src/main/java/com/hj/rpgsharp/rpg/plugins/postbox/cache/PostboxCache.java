/*
 * Eagerly created singleton exposing two public mutable HashMaps, which callers read and write
 * directly with no locking.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.cache;

import com.hj.rpgsharp.rpg.plugins.postbox.objects.Post;
import com.hj.rpgsharp.rpg.plugins.postbox.objects.Postbox;

import java.util.HashMap;
import java.util.Map;

//Singleton
public class PostboxCache {

    private static final PostboxCache instance = new PostboxCache();

    // key: player UUID
    public final Map<String, Postbox> postboxes = new HashMap<>();
    // key: post name
    public final Map<String, Post> posts = new HashMap<>();

    public static PostboxCache getInstance() {
        return instance;
    }
}
