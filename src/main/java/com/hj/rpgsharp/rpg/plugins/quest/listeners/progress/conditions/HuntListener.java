/*
 * Advances hunt quest conditions when a player kills a living entity, crediting the killer alone,
 * or every member when the killer's party has two or more people.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;
import com.hj.rpgsharp.rpg.plugins.party.objects.PlayerPartyLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.HuntCondition;

import java.util.Arrays;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class HuntListener implements Listener {

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {

        LivingEntity en = event.getEntity();
        Player k = event.getEntity().getKiller();
        // getKiller is null unless a player made the kill, and the instanceof test rejects that
        // null.
        if (en == null || !(k instanceof Player)) return;

        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(k);
        if (rpgPlayer == null) return;

        // if has a quest
        if (!rpgPlayer.hasQuest()) return;

        // The key is the entity's custom name when set, otherwise its type name, such as ZOMBIE.
        String code = en.getCustomName() == null ? en.getType().toString() : en.getCustomName();

        // Party
        Party party = PlayerPartyLoader.getParty(rpgPlayer);
        if (party == null || party.getMembers().size() == 1)
            proceedHuntCondition(rpgPlayer, code);
        else {
            // A kill keyed PLAYER is not shared across a party.
            if (code.equals("PLAYER")) return;

            party.getRPGPlayers().forEach(t -> proceedHuntCondition(t, code));
        }
    }

    private void proceedHuntCondition(RPGPlayer rpgPlayer, String code) {
        // Progress counts when getMobLevel knows the key, or when the key appears nowhere in the
        // joined EntityType names, so an unnamed ZOMBIE is skipped.
        if (QuestUtil.getMobLevel(code) != -1)
            QuestUtil.proceed(rpgPlayer, HuntCondition.class, code, 1);
        else if (!Arrays.toString(EntityType.values()).contains(code))
            QuestUtil.proceed(rpgPlayer, HuntCondition.class, code, 1);
    }

}
