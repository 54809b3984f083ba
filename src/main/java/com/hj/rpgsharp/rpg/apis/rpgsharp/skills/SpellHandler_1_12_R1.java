/*
 * Casts a spell by looking up the spell plugin's classes and methods through reflection on every
 * call, so this code compiles without that plugin present.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.skills;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SpellHandler_1_12_R1 implements SkillCastHandler {

    @Override
    public void cast(Player player, String spellName) {
        try {
            Class<?> magicSpellsClass = Class.forName("com.nisovin.magicspells.MagicSpells");
            Class<?> spellClass = Class.forName("com.nisovin.magicspells.Spell");
            Method getSpellByInGameNameMethod = magicSpellsClass.getDeclaredMethod("getSpellByInGameName", String.class);
            // Binds the cast overload that takes a Player; getDeclaredMethod sees only methods
            // declared on Spell itself. Any failure is caught and only logged, including a missing
            // class or method, a null spell, or an error thrown inside cast.
            Method castMethod = spellClass.getDeclaredMethod("cast", Player.class);
            castMethod.invoke(getSpellByInGameNameMethod.invoke(magicSpellsClass,spellName),player);
        } catch (Exception e) {
            Bukkit.getLogger().info(player.getName() + ", ["+spellName+"] 존재하지 않는 매직스펠입니다.");
        }
    }
}
