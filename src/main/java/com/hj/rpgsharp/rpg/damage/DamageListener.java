/*
 * Sets the damage of each entity-on-entity hit that arrives uncancelled at the highest priority. A
 * hit is resolved in this order: a StopGetDamage flag leaves the event's damage untouched, then a
 * value waiting in DamageOverrideCache is applied, then one in DamageOverrideStore. Only when none
 * exist is the damage computed by calculateDamage. A cancelled event still clears both pending
 * overrides for its damager, so they cannot be applied to a later hit.
 */
package com.hj.rpgsharp.rpg.damage;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.damage2.DamageOverrideCache;
import com.hj.rpgsharp.rpg.damage2.DamageOverrideStore;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageListener extends DamageCalculator implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onEntityDamage(EntityDamageByEntityEvent e) {
        if (e.isCancelled()) {
            if (e.getDamager() != null) {
                DamageOverrideCache.getInstance().removeDamage(e.getDamager());
                DamageOverrideStore.getInstance().removeDamage(e.getDamager());
            }
            return;
        }

        if (e.getDamager() == null || e.getEntity() == null) {
            return;
        }

        Entity attacker = e.getDamager();
        Entity victim = e.getEntity();

        // When the flag was present the handler stops here and the event keeps the damage it
        // already has.
        if (removeStopDamageFlag(attacker)) {
            return;
        }

        // The cache, filled by the Mythic listener, is checked before the store filled by the
        // spell listener. If both hold a value, only the cache value is used and the store keeps
        // its own.
        if (applyCustomDamage(attacker, e)) {
            return;
        }

        if (applyStoredDamage(attacker, e)) {
            return;
        }

        // With externalSystemDamage off, every computed hit starts from a base of 1.0 instead of
        // the vanilla damage.
        double customDamage = PluginConfig.getInstance().externalSystemDamage ? e.getDamage() : 1.0;

        double finalDamage = calculateDamage(attacker, victim, customDamage, false, null);

        // Only -1.0 cancels the hit. A 0.0 result, returned when no attacker can be resolved, sets
        // the damage to zero.
        if (finalDamage == -1.0) {
            e.setCancelled(true);
            return;
        }

        e.setDamage(finalDamage);
    }

    // 取得並刪除Metadata
    private boolean removeStopDamageFlag(Entity attacker) {
        String key = "StopGetDamage";
        return MetadataUtil.removeMetadata0(attacker, key);
    }

    // 取得傷害
    private boolean applyCustomDamage(Entity attacker, EntityDamageByEntityEvent e) {
        Double damage = DamageOverrideCache.getInstance().removeDamage(attacker);
        if (damage != null) {
            e.setDamage(damage);
            return true;
        }
        return false;
    }

    // 取得並移除儲存的傷害
    private boolean applyStoredDamage(Entity attacker, EntityDamageByEntityEvent e) {
        Double damage = DamageOverrideStore.getInstance().removeDamage(attacker);
        if (damage != null) {
            e.setDamage(damage);
            return true;
        }
        return false;
    }

}
