/*
 * Reads a spell damage event through reflection and computes magic damage for its caster and
 * target with calculateDamage. The result goes into DamageOverrideStore, where DamageListener
 * applies it on the caster's next entity damage event. The spell name, without its prefix, is
 * passed as the element.
 */
package com.hj.rpgsharp.rpg.damage;

import java.lang.reflect.Method;

import com.hj.rpgsharp.rpg.damage2.DamageOverrideStore;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SpellDamageListener extends DamageCalculator implements Listener {

    /**
     * Only spells whose name starts with this text pass an element; all others pass null.
     */
    private final String spellPrefix = "RpgSharp:";

    // the spell event is accessed by reflection
    @EventHandler
    public void onSpellDamage(Event e) {
        try {
            e = (Event) e.getClass().cast(e);

            Class<? extends Event> eventClass = e.getClass();

            Method getCaster = eventClass.getMethod("getCaster");
            // getDeclaredMethod only finds a getTarget declared on the event's own class, while
            // the other three lookups also accept inherited public methods.
            Method getTarget = eventClass.getDeclaredMethod("getTarget");
            Method getDamage = eventClass.getMethod("getDamage");
            Method getSpell = eventClass.getMethod("getSpell");

            Object spellEvent = getSpell.invoke(e);
            Method getName = spellEvent.getClass().getMethod("getName");

            LivingEntity attacker = (LivingEntity) getCaster.invoke(e);
            LivingEntity victim = (LivingEntity) getTarget.invoke(e);

            if (attacker == null || victim == null) {
                return;
            }

            String spellName = (String) getName.invoke(spellEvent);

            // replace removes every occurrence of the prefix, for example "RpgSharp:Fire" becomes
            // "Fire".
            spellName = spellName.startsWith(spellPrefix) ? spellName.replace(spellPrefix, "") : null;

            double damage = calculateDamage(attacker, victim, (double) getDamage.invoke(e), true, spellName);

            // On -1.0 nothing is stored and the spell event is left as it is.
            if (damage == -1.0) {
                return;
            }

            DamageOverrideStore.getInstance().setDamage(attacker, damage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
