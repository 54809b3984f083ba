/*
 * Keeps players' view of the running host-event boss bars in step with their character. When a
 * character loads, its player is added to the bar of each event whose loader reports it started.
 * When a character command event arrives uncancelled at the highest priority, the player is
 * removed from those bars. Both handlers read the two loader singletons, so an event counts as
 * running only while its loader holds a non-null event.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterCommandEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterLoadEvent;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.exp.EventExpLoader;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.itemdrop.EventItemDropLoader;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class HostEventBossBarListener implements Listener {

    @EventHandler
    public void onCharacterLoad(CharacterLoadEvent event) {
        Player player = event.getRPGPlayer().toPlayer();

        EventExpLoader eel = EventExpLoader.getInstance();
        EventItemDropLoader eidl = EventItemDropLoader.getInstance();

        // isStart guards getEvent, which returns null while no exp event is held.
        if (eel.isStart()) {
            eel.getEvent().getBossBar().addPlayer(player);
        }
        if (eidl.isStart()) {
            eidl.getBossBar().addPlayer(player);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCharacterCommand(CharacterCommandEvent event) {
        // Running at HIGHEST lets lower-priority handlers cancel first; a cancelled command leaves
        // the player on the bars.
        if (event.isCancelled()) return;
        Player player = event.getPlayer();

        EventExpLoader eel = EventExpLoader.getInstance();
        EventItemDropLoader eidl = EventItemDropLoader.getInstance();

        if (eel.isStart()) eel.getEvent().getBossBar().removePlayer(player);
        if (eidl.isStart()) eidl.getEvent().getBossBar().removePlayer(player);
    }
}
