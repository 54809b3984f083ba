/*
 * Each run goes over the online RPG players whose Bukkit player resolves and refreshes their HP
 * and walk speed. It then advances their buffs by one step. A buff at duration 0 is removed; any
 * other buff loses one unit of duration.
 */
package com.hj.rpgsharp.core.tasks;

import com.hj.rpgsharp.rpg.objects.RPGBuff;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;

import org.bukkit.scheduler.BukkitRunnable;

public class PlayerTickTask extends BukkitRunnable {

    @Override
    public void run() {
        for (RPGPlayer rpgPlayer : RPGPlayerLoader.getOnlineRPGPlayers()) {
            // Players without a live Bukkit player are skipped.
            if (rpgPlayer.toPlayer() == null) continue;
            reloadPlayer(rpgPlayer);
            tickBuffs(rpgPlayer);
        }
    }

    private void reloadPlayer(RPGPlayer rpgPlayer) {
        rpgPlayer.reloadHP();
        rpgPlayer.reloadWalkSpeed();
    }

    private void tickBuffs(RPGPlayer rpgPlayer) {
        RPGBuff rpgBuff = rpgPlayer.getRPGBuff();
        if (rpgBuff.isEmpty()) return;

        for (String name : rpgBuff.getBuffs()) {
            // A buff is removed one run after it reaches zero, e.g. a duration of 2 goes to 1,
            // then 0, and is removed on the third run.
            if (rpgBuff.getBuffDuration(name) == 0) {
                rpgBuff.removeBuff(name);
            } else {
                rpgBuff.removeDurationTime(name, 1);
            }
        }
    }
}
