/*
 * Wires the monster feature into the plugin framework. The death and spawn listeners are always
 * registered, and the damage listener is added only when isCatServer reports true. Default
 * resources are copied into the Monster folder, and readAll reloads every monster definition
 * through MonsterImporter into MonsterLoader's map.
 */
package com.hj.rpgsharp.rpg.plugins.monster;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.monster.loader.MonsterImporter;
import com.hj.rpgsharp.rpg.plugins.monster.listener.MonsterDamageListener;
import com.hj.rpgsharp.rpg.plugins.monster.listener.MonsterDeathListener;
import com.hj.rpgsharp.rpg.plugins.monster.listener.MonsterSpawnListener;

import org.bukkit.Bukkit;

public class MonsterPlugin extends Plugin {

    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @Override
    public void executeCommands() {

    }

    @Override
    public void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new MonsterDeathListener(),getPlugin());
        Bukkit.getPluginManager().registerEvents(new MonsterSpawnListener(),getPlugin());


        // When isCatServer is false, only the death and spawn listeners stay active and the damage
        // listener below is skipped.
        if(!RPGSharpPlugin.getInstance().isCatServer()) return;
        Bukkit.getPluginManager().registerEvents(new MonsterDamageListener(),getPlugin());
    }

    @Override
    public void saveResourceFiles() {
        saveResourceFile("Monster/Mobs/");
        saveResourceExample("Monster/Mobs/example_나약한 좀비 [Lv.1].json");
        saveResourceFile("Monster/몬스터 설명서.txt", true);
    }

    @Override
    public void readAll() {
        MonsterImporter.loadAll();
    }
}
