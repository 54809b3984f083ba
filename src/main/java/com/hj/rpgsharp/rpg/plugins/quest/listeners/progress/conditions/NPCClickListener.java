/*
 * Advances NPC-click quest conditions when a player right-clicks an entity that has a custom name,
 * passing that name with an amount of 1.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.ClickNPCCondition;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

public class NPCClickListener implements Listener {

    /**
     * The interact event fires once for each hand, so only the main-hand call is counted, giving
     * one step of progress per click.
     */
    @EventHandler
    public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent event) {

        // If right hand
        if (event.getHand() != EquipmentSlot.HAND) return;

        // Getting rpgPlayer
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(event.getPlayer());
        if (rpgPlayer == null) return;

        // if has a quest
        if (rpgPlayer.getPlayerQuest().isEmpty()) return;

        String name = event.getRightClicked().getCustomName();
        // Unnamed entities are ignored because the custom name is the only key passed on.
        if (name == null) return;

        // PROCEED
        QuestUtil.proceed(rpgPlayer, ClickNPCCondition.class, name, 1);

    }
}
