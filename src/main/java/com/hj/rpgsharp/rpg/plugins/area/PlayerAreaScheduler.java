/*
 * Runs a main-thread timer that rechecks the areas of every player in the tracking map every 20
 * ticks, with no initial delay. Because it passes true, area events are queued as separate tasks.
 * run cancels the previously stored task id before storing the new one.
 */
package com.hj.rpgsharp.rpg.plugins.area;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.plugins.area.objects.PlayerAreaLoader;

import org.bukkit.Bukkit;

@SuppressWarnings("ALL")
public class PlayerAreaScheduler {
    private static final int MAX_THREADS = 3;
    private static int taskId = -1;

    public static void run() {
        Bukkit.getScheduler().cancelTask(taskId);
        taskId = Bukkit.getScheduler().runTaskTimer(RPGSharpPlugin.getInstance(), () -> {
            for (String uuid : PlayerAreaLoader.getPlayerAreaMap().keySet()) {
                PlayerAreaLoader.updatePlayerArea(uuid,true);
            }
        }, 0L, 20L).getTaskId();
    }
}
