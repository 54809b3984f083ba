/*
 * Counts guild creation, guild joining and guild sign-up alike as one step of GuildJoinCondition
 * progress for the acting player. All three handlers share one guard and pass no key string, only
 * the condition type and an amount of 1.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners2;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild.GuildCreateEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild.GuildJoinEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild.GuildSignUpEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.GuildJoinCondition;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class GuildListener implements Listener {

    @EventHandler
    public void onGuildCreate(GuildCreateEvent event) {
        // Creating a guild earns the same progress as joining one.
        if (!isQuestActive(event.getRPGPlayer())) return;
        QuestUtil.proceed(event.getRPGPlayer(), GuildJoinCondition.class, 1);
    }

    @EventHandler
    public void onGuildJoin(GuildJoinEvent event) {
        if (!isQuestActive(event.getRPGPlayer())) return;
        QuestUtil.proceed(event.getRPGPlayer(), GuildJoinCondition.class, 1);
    }

    @EventHandler
    public void onGuildSignUp(GuildSignUpEvent event) {
        if (!isQuestActive(event.getRPGPlayer())) return;
        // Signing up also counts, so a player who signs up and is later accepted can be credited
        // twice if both events fire.
        QuestUtil.proceed(event.getRPGPlayer(), GuildJoinCondition.class, 1);
    }

    /**
     * True only for a non-null player who has a quest; the null check runs first, so hasQuest is
     * never called on null.
     */
    private boolean isQuestActive(RPGPlayer rpgPlayer) {
        return rpgPlayer != null && rpgPlayer.hasQuest();
    }
}
