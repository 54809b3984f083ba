/*
 * Reloads all monster definitions. MonsterLoader's map is cleared, then filled from the database
 * when RPGSharpDB is in use, or otherwise from every file read under Monster/Mobs.
 */
package com.hj.rpgsharp.rpg.plugins.monster.loader;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ReaderUtil;
import com.hj.rpgsharp.rpg.plugins.monster.objects.Monster;
import com.hj.rpgsharp.rpg.plugins.monster.objects.MonsterLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MonsterImporter extends MonsterFolderBase {

    public static void loadAll() {
        // Clearing first means monsters no longer present in the source disappear on reload.
        clearMonsters();
        for(Monster monster : fetchMonsters()) {
            MonsterLoader.put(monster);
        }
    }

    private static List<Monster> fetchMonsters() {
        if (RPGSharpDB.isUse()) {
            return FileUtil.read(Monster.class, "Monster", true);
        }
        // folder is shared static state, so it must point at Monster/Mobs before readFiles uses
        // it.
        setSubFolder("Mobs");
        List<Monster> monsters = new ArrayList<>();
        List<File> files = new ArrayList<>();
        ReaderUtil.readFiles(folder,files);
        for(File file : files)
            monsters.add(FileUtil.read(file, Monster.class));
        return monsters;
    }

    public static void clearMonsters() {
        MonsterLoader.getMap().clear();
    }
}
