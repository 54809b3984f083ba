/*
 * Checks how a character's hit on a freshly spawned zombie becomes damage: the attack formula in
 * PluginConfig with its placeholders filled in, and skill damage reported through MythicMobs or
 * MagicSpells events, which replaces the next hit. Every test spawns its own mob, and any test
 * that changes the formula sets it back to "<damage> - <defense>" right after its hit. The health
 * checks work from a zombie of 20 health and a plain hit worth 1.
 */
package com.hj.rpgsharp;

import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.Listener;
import org.bukkit.event.HandlerList;
import org.bukkit.event.EventPriority;
import org.bukkit.event.EventHandler;
import com.nisovin.magicspells.Spell;
import com.nisovin.magicspells.events.SpellApplyDamageEvent;
import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.skills.damage.DamageMetadata;
import io.lumine.mythic.bukkit.events.MythicDamageEvent;
import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** RPG damage: the formula of config.json (evaluated in SQLite), and MythicMobs/MagicSpells skill damage for the next hit. */
class DamageTest {
    final TestServer s = TestServer.get();

    LivingEntity spawn() {
        // The DOTALL regex keeps only the digits after "id " in the spawn output, wherever they
        // appear.
        int id = Integer.parseInt(s.run("spawn ZOMBIE 좀비").replaceAll("(?s).*id (\\d+).*", "$1"));
        // Finds the entity by that id in the first world; if no entity matches, it throws.
        for (Entity e : Bukkit.getWorlds().get(0).getEntities()) if (e.getEntityId() == id) return (LivingEntity) e;
        throw new IllegalStateException();
    }

    @Test
    void hitDealsTheFormulasResult() {
        s.newCharacter("Fighter");
        LivingEntity mob = spawn();
        // Set before the hit, because the formula is read from the shared config while the hit is
        // handled.
        PluginConfig.getInstance().attackFormula = "(<damage> + 2) * 3 - <defense> + <attacker_level>";
        s.run("hit Fighter " + mob.getEntityId());
        // Restored before the assertion, so a failed check cannot leave the changed formula for
        // other tests.
        PluginConfig.getInstance().attackFormula = "<damage> - <defense>";
        assertEquals(10.0, mob.getHealth());   // 20 - ((1 + 2) * 3 - 0 + 1)
    }

    @Test
    void mythicAndSpellDamageSetTheNextHit() {
        s.newCharacter("Mage");
        LivingEntity mob = spawn();
        AbstractEntity caster = new AbstractEntity(s.player("Mage"));
        // A MythicMobs damage event of 5 from Mage to this mob makes the next hit deal 5 instead
        // of the formula: 20 becomes 15.
        Bukkit.getPluginManager().callEvent(new MythicDamageEvent(() -> caster, new AbstractEntity(mob), 5.0, new DamageMetadata(null)));
        s.run("hit Mage " + mob.getEntityId());
        assertEquals(15.0, mob.getHealth());
        Bukkit.getPluginManager().callEvent(new SpellApplyDamageEvent(new Spell("RpgSharp:불", c -> {}), s.player("Mage"), mob, 7.0,
                EntityDamageEvent.DamageCause.MAGIC, ""));
        // The spell damage of 7 is used up by the first of these two hits.
        s.run("hit Mage " + mob.getEntityId(), "hit Mage " + mob.getEntityId());
        assertEquals(7.0, mob.getHealth());   // 15 - 7, then an ordinary hit of 1
    }

    @Test
    void formulaWithoutAValueDealsNothing() {
        s.newCharacter("Sage");
        LivingEntity mob = spawn();
        PluginConfig.getInstance().attackFormula = "<damage> / <defense>";   // SQLite: a division by 0 is NULL
        s.run("hit Sage " + mob.getEntityId());
        PluginConfig.getInstance().attackFormula = "<damage> - <defense>";
        // A NULL formula result deals no damage, so health stays at 20.
        assertEquals(20.0, mob.getHealth());
    }

    @Test
    void aCancelledHitDropsThePendingSkillDamage() {
        s.newCharacter("Rogue");
        LivingEntity mob = spawn();
        AbstractEntity caster = new AbstractEntity(s.player("Rogue"));
        Bukkit.getPluginManager().callEvent(new MythicDamageEvent(() -> caster, new AbstractEntity(mob), 5.0, new DamageMetadata(null)));
        Listener protection = new Listener() {   // another plugin refuses this hit
            @EventHandler(priority = EventPriority.LOWEST)
            public void onHit(EntityDamageByEntityEvent e) { e.setCancelled(true); }
        };
        Bukkit.getPluginManager().registerEvents(protection, s.plugin);
        s.run("hit Rogue " + mob.getEntityId());
        HandlerList.unregisterAll(protection);
        // After the refused hit the pending 5 is gone, so this hit deals the plain 1: 20 becomes
        // 19, not 15.
        s.run("hit Rogue " + mob.getEntityId());
        assertEquals(19.0, mob.getHealth());
    }
}
