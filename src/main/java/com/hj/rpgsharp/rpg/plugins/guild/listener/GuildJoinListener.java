/*
 * Cancels any GuildJoinEvent for a player who already belongs to a guild, which stops the join
 * that GuildListClickListener fires before adding a member.
 */
package com.hj.rpgsharp.rpg.plugins.guild.listener;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild.GuildJoinEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class GuildJoinListener implements Listener {


    @EventHandler
    public void onGuildJoin(GuildJoinEvent e) {
        if (e.getRPGPlayer().isJoinGuild()) {
            e.setCancelled(true);
        }
    }


}
