/*
 * Rewards kills of entities whose type reads MOD_CUSTOM by taking kill credit from the damaging
 * entity. Each hit schedules a check for the next tick. If the entity is dead by then, the damager
 * goes to the shared reward logic.
 */
package com.hj.rpgsharp.rpg.plugins.monster.listener;

import com.hj.rpgsharp.RPGSharpPlugin;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class MonsterDamageListener extends MonsterRewardBase implements Listener {

    private final Set<UUID> pendingChecks = new HashSet<>();

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent event) {
        if(!RPGSharpPlugin.getInstance().isCatServer()) return;
        if(!event.getEntity().getType().toString().equals("MOD_CUSTOM")) return;

        // Check on the next tick whether the modded entity died from this hit
        UUID entityId = event.getEntity().getUniqueId();
        // add returns false when a check for this entity is already queued, so several hits in one
        // tick schedule only one check.
        if(!pendingChecks.add(entityId)) return;
        Bukkit.getScheduler().scheduleSyncDelayedTask(RPGSharpPlugin.getInstance(),() -> {
            pendingChecks.remove(entityId);
            if(!event.getEntity().isDead()) return;
            rewardKiller(event.getDamager(), event.getEntity());
        });

    }
}
