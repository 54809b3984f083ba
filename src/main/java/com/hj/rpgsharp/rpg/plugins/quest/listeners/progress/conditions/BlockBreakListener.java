/*
 * Advances block-break quest conditions: for a player with an RPGPlayer and a non-empty quest set,
 * the broken block becomes a key string that is passed to QuestUtil.proceed with
 * BlockBreakCondition and an amount of 1.
 */
package com.hj.rpgsharp.rpg.plugins.quest.listeners.progress.conditions;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.BukkitVersion;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.QuestUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.conditions.BlockBreakCondition;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {

        // Getting rpgPlayer
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(event.getPlayer());
        if (rpgPlayer == null) return;

        // if has a quest
        if (rpgPlayer.getPlayerQuest().isEmpty()) return;

        Block block = event.getBlock();
        // The key is later stripped of underscores and uppercased, so DIAMOND_ORE reaches the
        // quest code as "DIAMOND ORE".
        String blockName;

        // On 1.12 the key is the numeric type id, with ':' and the data value added only when data
        // is above zero: id 1 with data 2 gives "1:2", and data 0 gives "1".
        if (RPGSharpPlugin.bukkitVersion == BukkitVersion.V_1_12_R1) {
            byte data = block.getData();
            if (data > 0)
                blockName = block.getType().getId() + ":" + data;
            else blockName = block.getType().getId() + "";
        }
        else blockName = block.getType().toString();

        // PROCEED
        QuestUtil.proceed(rpgPlayer, BlockBreakCondition.class, blockName.replace("_", " ").toUpperCase(), 1);

    }
}
