/*
 * Contract for casting a spell, looked up by its name, for a player.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.skills;

import org.bukkit.entity.Player;

public interface SkillCastHandler {
    void cast(Player player, String spellName);
}
