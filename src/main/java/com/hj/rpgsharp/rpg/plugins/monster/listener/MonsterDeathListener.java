/*
 * On any entity death, passes the killer and corpse to the shared reward logic, and removes
 * vanilla experience and drops only when a reward was granted.
 */
package com.hj.rpgsharp.rpg.plugins.monster.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class MonsterDeathListener extends MonsterRewardBase implements Listener {

    //Dead
    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        if(!rewardKiller(event.getEntity().getKiller(),event.getEntity())) return;
        event.setDroppedExp(0);
        event.getDrops().clear();
    }
}
