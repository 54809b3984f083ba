/*
 * A scheduled task that writes every online RPG player's data, then fires RPGAutoSaveEvent with
 * that same list. Because of this order, listeners run only after the saves are done.
 */
package com.hj.rpgsharp.core.tasks;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGAutoSaveEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class AutoSaveTask extends BukkitRunnable {

    @Override
    public void run() {
        List<RPGPlayer> players = RPGPlayerLoader.getOnlineRPGPlayers();
        for (RPGPlayer player : players) {
            player.write();
        }

        RPGAutoSaveEvent event = new RPGAutoSaveEvent(players);
        Bukkit.getPluginManager().callEvent(event);
    }
}
