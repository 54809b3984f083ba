/*
 * Rebuilds the stat registry from storage and gives every online player an entry for each loaded
 * stat. Definitions come from the database helper when RPGSharpDB is in use, and otherwise from
 * each file under the StatList folder.
 */
package com.hj.rpgsharp.rpg.plugins.stat.config;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MessageUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ReaderUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.stat.objects.Stat;
import com.hj.rpgsharp.rpg.plugins.stat.objects.StatLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StatConfigLoader extends StatConfigBase {

    public static void loadStats() {
        // Clearing before the read means stats whose files were removed disappear on reload.
        StatLoader.getMap().clear();
        List<Stat> list = readStatList();
        // An empty list only warns operators, and loading goes on with an empty registry.
        if (list.isEmpty()) {
            MessageUtil.sendMessageToOp("");
            MessageUtil.sendMessageToOp("");
            MessageUtil.sendMessageToOp("§c설정된 스탯이 존재하지 않습니다.");
            MessageUtil.sendMessageToOp("§cRpgSharp\\Stat\\StatList\\ 경로에서 스탯을 생성해 주세요.");
            MessageUtil.sendMessageToOp("");
        }
        for (Stat stat : list) {
            StatLoader.put(stat);
            // Player stat maps are keyed by getName(false), the same form addStatToPlayers checks
            // against.
            addStatToPlayers(stat.getName(false));
        }
    }

    private static void addStatToPlayers(String statName) {
        for (RPGPlayer rpgPlayer : RPGPlayerLoader.getOnlineRPGPlayers()) {
            // Existing levels are kept: only players missing the stat get it at 0, so a reload
            // does not reset progress.
            if (rpgPlayer.getStat().containsKey(statName))
                continue;

            rpgPlayer.getStat().put(statName, 0);
        }
    }

    private static List<Stat> readStatList() {
        if (RPGSharpDB.isUse()) {
            return FileUtil.read(Stat.class, STAT_FOLDER, true);
        } else {
            List<Stat> list = new ArrayList<>();
            List<File> fileList = new ArrayList<>();
            // readFiles fills fileList in place, and each file becomes one Stat.
            ReaderUtil.readFiles(statListDir, fileList);

            for (File file : fileList) {
                list.add(FileUtil.read(file, Stat.class));
            }

            return list;
        }
    }
}
