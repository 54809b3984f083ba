/*
 * Rebuilds RewardLoader's map from storage. It clears the map, then reads rewards either from
 * RPGSharpDB under QuestReward or from each file under Setting/Rewards, and puts each one in turn.
 */
package com.hj.rpgsharp.rpg.plugins.quest.storage.config.importers;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ReaderUtil;
import com.hj.rpgsharp.rpg.plugins.quest.storage.QuestPaths;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Reward;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.RewardLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RewardImporter extends QuestPaths {

    public static void loadRewards(){
        // The map is cleared before reading, so rewards no longer in storage are dropped after a
        // reload.
        RewardLoader.getMap().clear();
        List<Reward> rewards = readRewards();
        for (Reward reward : rewards) {
            RewardLoader.put(reward);
        }
    }

    private static List<Reward> readRewards(){
        List<Reward> rewards;

        if(RPGSharpDB.isUse()){
            // Database mode ignores the rewards folder.
            rewards = FileUtil.read(Reward.class, "QuestReward", true);
        } else {
            rewards = new ArrayList<>();
            List<File> files = new ArrayList<>();
            ReaderUtil.readFiles(rewardsPath, files);
            for (File file : files) {
                rewards.add(FileUtil.read(file, Reward.class));
            }
        }

        return rewards;
    }

}
