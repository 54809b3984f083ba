/*
 * Removes the "생성중" creation flag when a player quits, so an unfinished creation does not make
 * NameAnvilListener ignore that player's later renames.
 */
package com.hj.rpgsharp.rpg.plugins.character.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitCleanupListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        var player = e.getPlayer();
        MetadataUtil.removeMetadata(player,"생성중");
    }
}
