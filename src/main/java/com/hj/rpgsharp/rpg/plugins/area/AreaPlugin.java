/*
 * Connects the area feature to the host plugin's lifecycle. Enabling starts the repeating refresh
 * of every tracked player's areas. Event registration hooks up join and quit tracking. readAll
 * rebuilds the area registry either from the database-backed reader or by scanning the data
 * folder's Area directory.
 */
package com.hj.rpgsharp.rpg.plugins.area;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ReaderUtil;
import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.area.listener.AreaListener;
import com.hj.rpgsharp.rpg.plugins.area.objects.Area;
import com.hj.rpgsharp.rpg.plugins.area.objects.AreaLoader;
import com.hj.rpgsharp.rpg.plugins.area.objects.RefreshAreaScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class AreaPlugin extends Plugin {
    @Override
    public void onEnable() {
        RefreshAreaScheduler.run();
    }

    @Override
    public void onDisable() {

    }

    @Override
    public void executeCommands() {

    }

    @Override
    public void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new AreaListener(), getPlugin());
    }

    @Override
    public void saveResourceFiles() {
        saveResourceFile("Area/area_example.json");
    }

    @Override
    public void readAll() {
        // Clearing first means a reload drops areas whose source is gone instead of keeping stale
        // entries alongside the new ones.
        AreaLoader.getMap().clear();
        if (RPGSharpDB.isUse()) {
            // In database mode each loaded Area registers itself by id, so a later area with the
            // same id replaces an earlier one.
            List<Area> list = FileUtil.read(Area.class,"Area",true);
            list.forEach(Area::register);
        } else {
            String folder = getPlugin().getDataFolder() + "/Area/";
            List<File> list = new ArrayList<>();
            ReaderUtil.readFiles(folder,list);
            for (File file : list) {
                // Each file collected under the Area folder is parsed as one Area and keyed by its
                // id.
                AreaLoader.put(FileUtil.read(file,Area.class));
            }
        }
    }
}
