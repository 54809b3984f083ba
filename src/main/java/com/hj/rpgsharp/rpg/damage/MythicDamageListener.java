/*
 * Runs MythicMobs damage from player casters through calculateDamage as magic damage, using the
 * damage metadata's element, and stores the result in DamageOverrideCache under the player.
 * DamageListener applies and clears it the next time that player is the damager of an
 * EntityDamageByEntityEvent. A -1.0 result cancels the Mythic event instead.
 */
package com.hj.rpgsharp.rpg.damage;

import com.hj.rpgsharp.rpg.damage2.DamageOverrideCache;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.bukkit.events.MythicDamageEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MythicDamageListener extends DamageCalculator implements Listener {

    @EventHandler
    public void onMythicDamage(MythicDamageEvent e) {
        AbstractEntity caster = e.getCaster().getEntity();

        // Non-player casters keep their Mythic damage unchanged.
        if (!caster.isPlayer()) {
            return;
        }

        Player player = (Player) caster.asPlayer().getBukkitEntity();

        double damage = e.getDamage();

        double finalDamage = calculateDamage(player, e.getTarget().getBukkitEntity(), damage, true, e.getDamageMetadata().getElement());

        if (finalDamage == -1.0) {
            e.setCancelled(true);
            return;
        }

        DamageOverrideCache.getInstance().setDamage(player, finalDamage);
    }
}
