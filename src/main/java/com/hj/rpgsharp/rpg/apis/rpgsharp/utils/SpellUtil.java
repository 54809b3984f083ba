/*
 * Casts named spells through the plugin's skill cast handler, and looks up the MagicSpells damage
 * event class, falling back to the base Event class when that class cannot be loaded.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.hj.rpgsharp.RPGSharpPlugin;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class SpellUtil {

    public static Class<? extends Event> getSpellApplyEventClass() {
        try {
            return (Class<? extends Event>) Class.forName("com.nisovin.magicspells.events.SpellApplyDamageEvent");
        }catch (ClassNotFoundException e) {
            return Event.class;
        }
    }

    public static void cast(Player player, String spellName) {
        // Operators cast directly; anyone else is made operator for the cast only, and the finally
        // block removes it again even if the cast throws.
        if (player.isOp()) {
            generalCast(player, spellName);
        }else {
            player.setOp(true);
            try {
                generalCast(player, spellName);
            } finally {
                player.setOp(false);
            }
        }
    }

    public static void generalCast(Player player, String spellName) {
        RPGSharpPlugin.getInstance().getSkillCastHandler().cast(player, spellName);
    }
}
