/*
 * Casts a spell by one of two routes, chosen by a name prefix: a command the player runs, or
 * reflective calls into the spell plugin.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.skills;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SpellHandler_HighVersion implements SkillCastHandler {

    public static final String PLACE_HOLDER = "ml:";

    @Override
    public void cast(Player player, String spellName) {
        // Names starting with "ml:" run as a command issued by the player, so the player's own
        // permissions apply. replace strips every "ml:", not only the leading one, so
        // "ml:fireball" becomes "ml cast fireball".
        if (spellName.startsWith(PLACE_HOLDER)) {
            spellName = spellName.replace(PLACE_HOLDER, "");
            player.performCommand("ml cast " + spellName);
        } else {
            try {
                Class<?> magicSpellsClass = Class.forName("com.nisovin.magicspells.MagicSpells");
                Class<?> spellClass = Class.forName("com.nisovin.magicspells.Spell");
                Method getSpellByInGameNameMethod = magicSpellsClass.getDeclaredMethod("getSpellByInGameName", String.class);
                // Same reflective route as the 1.12 handler, but it binds the cast overload that
                // takes a LivingEntity; failures are logged, not rethrown.
                Method castMethod = spellClass.getDeclaredMethod("cast", LivingEntity.class);
                castMethod.invoke(getSpellByInGameNameMethod.invoke(magicSpellsClass, spellName), player);
            } catch (Exception e) {
                Bukkit.getLogger().info(player.getName() + ", [" + spellName + "] 존재하지 않는 매직스펠입니다.");
            }
        }

    }
}
