/*
 * Clears the player's "GuildChat" metadata flag when their character quits, so the flag does not
 * carry past that quit.
 */
package com.hj.rpgsharp.rpg.plugins.guild.listener;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterQuitEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class GuildChatQuitListener implements Listener {


    @EventHandler
    public void onQuit(CharacterQuitEvent e) {
        Player p = e.getPlayer();
        MetadataUtil.removeMetadata(p, "GuildChat");
    }

}
