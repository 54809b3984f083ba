/*
 * Makes sure each character has a PlayerSkill entry, creating an empty one when a character is
 * created or loaded and none exists yet.
 */
package com.hj.rpgsharp.rpg.plugins.skill.listener;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterCreateEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterLoadEvent;
import com.hj.rpgsharp.rpg.plugins.skill.objects.PlayerSkill;
import com.hj.rpgsharp.rpg.plugins.skill.objects.PlayerSkillLoader;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class CharacterEventListener implements Listener {
    /**
     * Runs at HIGHEST priority and skips cancelled events, so no entry is made for a character
     * whose creation another listener vetoed.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCharacterCreate(CharacterCreateEvent event) {
        if (event.isCancelled()) return;
        String character = event.getNickname();

        // An existing entry is kept, so repeated events never overwrite a player's skills.
        if (PlayerSkillLoader.containsKey(character)) return;

        PlayerSkillLoader.put(character, new PlayerSkill());
    }

    @EventHandler
    public void onCharacterLoad(CharacterLoadEvent event) {
        String character = event.getRPGPlayer().getNickname();

        // Covers characters that were created before this listener existed.
        if (PlayerSkillLoader.containsKey(character)) return;

        PlayerSkillLoader.put(character, new PlayerSkill());
    }

}
