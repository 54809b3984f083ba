package com.hj.rpgsharp.rpg.plugins.area.objects;

import com.hj.rpgsharp.RPGSharpPlugin;

import org.bukkit.Bukkit;

@SuppressWarnings("ALL")
public class RefreshAreaScheduler {
    private static final int MAX_THREADS = 3;
    private static int task = -1;

    public static void run() {
        // Replaces any earlier timer so only one runs.
        Bukkit.getScheduler().cancelTask(task);
        // Main-thread timer every 20 ticks, so events are called directly.
        task = Bukkit.getScheduler().scheduleSyncRepeatingTask(RPGSharpPlugin.getInstance(), () -> {
            for (String uuid : PlayerAreaLoader.getPlayerAreaMap().keySet()) {
                PlayerAreaLoader.updatePlayerArea(uuid,false);
            }
        },0,20);
    }
}
