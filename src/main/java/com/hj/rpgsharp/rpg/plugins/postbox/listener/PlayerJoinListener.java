/*
 * Ensures each joining player has a postbox. If none is cached under the player's UUID string, the
 * Postbox constructor creates an empty one, registers it in the cache and saves it at once.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.listener;

import com.hj.rpgsharp.rpg.plugins.postbox.cache.PostboxCache;
import com.hj.rpgsharp.rpg.plugins.postbox.objects.Postbox;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        String UUIDString = e.getPlayer().getUniqueId().toString();

        if(PostboxCache.getInstance().postboxes.containsKey(UUIDString)){
            return;
        }

        new Postbox(UUIDString);
    }
}
