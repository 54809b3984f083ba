/*
 * Finishes creating a post when its editor inventory is closed. The view title must contain the
 * creation marker, and its first space-separated word is taken as the post name. If that name is
 * in the post cache, the closed inventory is stored on the post, the post is saved through
 * create(), and the player is told. A post name containing a space would not match its cache key.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.listener;

import com.hj.rpgsharp.rpg.plugins.postbox.cache.PostboxCache;
import com.hj.rpgsharp.rpg.plugins.postbox.objects.Post;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class PostCreateListener implements Listener {
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        String title = e.getView().getTitle();
        if(!title.contains("우편 생성")){
            return;
        }

        Inventory inv = e.getInventory();

        String postName = title.split(" ")[0];

        if(!PostboxCache.getInstance().posts.containsKey(postName)){
            return;
        }

        Post post = PostboxCache.getInstance().posts.get(postName);
        post.setInventory(inv);
        post.create();

        e.getPlayer().sendMessage(postName + "(이)가 생성되었습니다.");
    }
}
