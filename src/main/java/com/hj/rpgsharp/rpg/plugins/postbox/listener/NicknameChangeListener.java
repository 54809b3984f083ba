/*
 * Keeps a stored post in step when an RPGSharp nickname change names it. The handler runs at
 * HIGHEST priority and skips cancelled events. It looks the post up in the cache by the old name
 * and renames the object. It then removes the old stored copy: a database row matched on the old
 * name, or, with file storage, the old JSON file, after which the post is saved under the new
 * name.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.listener;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGChangeNicknameEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.postbox.cache.PostboxCache;
import com.hj.rpgsharp.rpg.plugins.postbox.objects.Post;
import com.hj.rpgsharp.rpg.plugins.postbox.storage.PostSaver;
import com.hj.rpgsharp.rpg.plugins.postbox.storage.StorageBase;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class NicknameChangeListener extends StorageBase implements Listener {
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onNicknameChange(RPGChangeNicknameEvent e){
        if(e.isCancelled()) return;

        String from = e.getFrom();
        String to = e.getTo();

        Post post = PostboxCache.getInstance().posts.get(from);
        if(post == null) return;
        post.setName(to);

        if(RPGSharpAPI.isUseDB()){
            FileUtil.delete("Post", "name", from);
        } else {
            // The file delete and re-save run 10 ticks later as a scheduler task. The path comes
            // from postsPath, inherited from StorageBase.
            Bukkit.getScheduler().runTaskLater(RPGSharpPlugin.getInstance(), () -> {
                // remove the file stored under the old name, then save under the new one
                new File(postsPath + "/" + from + ".json").delete();
                PostSaver.savePostAs(post, to);
            }, 10L);
        }
    }
}
