/*
 * A scheduled task that only delegates to RPGItemLoader.updateAll on each run and holds no state
 * of its own.
 */
package com.hj.rpgsharp.core.tasks;

import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.scheduler.BukkitRunnable;

public class ItemUpdateTask extends BukkitRunnable {

    @Override
    public void run() {
        RPGItemLoader.updateAll();
    }
}
