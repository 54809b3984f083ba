/*
 * Each run recomputes how many matching RPG items every online player with quests carries for each
 * give-item condition. collectGiveItemConditions finds those conditions across the player's
 * quests, and run sums matching stacks and writes the total into the PlayerQuest count map under
 * the condition id.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.PlayerQuest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.Condition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.GiveItemCondition;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.ConditionLoader;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

// Check the counts of the give item condition
public class GiveItemCountTask extends BukkitRunnable {
    @Override
    public void run() {

        Collection<RPGPlayer> rpgPlayers = RPGPlayerLoader.getOnlineRPGPlayers();
        for (RPGPlayer rpgPlayer : rpgPlayers) {

            // Get the PlayerQuest
            PlayerQuest playerQuest = rpgPlayer.getPlayerQuest();
            if (playerQuest.isEmpty()) continue;

            List<Condition> giveItemConditions = collectGiveItemConditions(playerQuest);
            for (Condition giveItemCondition : giveItemConditions) {

                String conditionId = giveItemCondition.getId();
                GiveItemCondition condition = (GiveItemCondition) giveItemCondition;

                String dataCode = condition.getDataCode();
                // Resetting to zero for every condition means a player holding none of the item
                // writes 0 rather than keeping an older count.
                int pc = 0; // Player count: count on the player's items

                // Item count on the player's items
                for (ItemStack item : rpgPlayer.toPlayer().getInventory().getStorageContents()) {
                    if (item == null || !RPGItemLoader.hasDataCode(item))           continue;
                    if (!dataCode.equals(RPGItemLoader.getDataCode(item)))          continue;
                    pc += item.getAmount();
                }

                // Update
                playerQuest.getCount().put(conditionId, pc);

            }

        }

    }

    /**
     * Unresolved ids and non-give-item conditions fail the instanceof test and are dropped; a
     * condition listed by two quests appears twice and is recounted to the same total.
     */
    private List<Condition> collectGiveItemConditions(PlayerQuest playerQuest) {
        List<Condition> giveItemConditions = new ArrayList<>();

        for (Quest quest : playerQuest.getQuests()) {

            List<String> conditionList = quest.getConditionIdList();
            for (String conditionId : conditionList) {

                Condition condition = ConditionLoader.getCondition(conditionId);
                if (!(condition instanceof GiveItemCondition)) continue;
                giveItemConditions.add(condition);

            }
        }

        return giveItemConditions;
    }

}
