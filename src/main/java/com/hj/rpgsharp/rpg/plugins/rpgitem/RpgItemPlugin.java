/*
 * Wires the RPG item feature into the plugin lifecycle. On enable it starts a repeating player
 * tick task; it also sets a command executor, registers event listeners, saves resource and
 * example files, and loads the registry through RPGItemRegistry. Most listeners register at once,
 * while the merge listener is deferred to a scheduled task. Resource files are saved in a set
 * order, with the items folder written before its example files.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem;

import com.hj.rpgsharp.core.tasks.PlayerTickTask;
import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.rpgitem.command.RPGItemCommand;
import com.hj.rpgsharp.rpg.plugins.rpgitem.config.RPGItemRegistry;
import com.hj.rpgsharp.rpg.plugins.rpgitem.listeners.BuffPotionListener;
import com.hj.rpgsharp.rpg.plugins.rpgitem.listeners.CharacterLoadListener;
import com.hj.rpgsharp.rpg.plugins.rpgitem.listeners.HealingPotionListener;
import com.hj.rpgsharp.rpg.plugins.rpgitem.listeners.RPGItemMenuListener;
import com.hj.rpgsharp.rpg.plugins.rpgitem.listeners.RPGItemMergeListener;

import org.bukkit.Bukkit;

public class RpgItemPlugin extends Plugin {

    @Override
    public void onEnable() {
        // Starts with no delay and repeats every 20 server ticks, which is about once a second at
        // the normal tick rate.
        new PlayerTickTask().runTaskTimer(getPlugin(), 0, 20);
    }

    @Override
    public void onDisable() {

    }

    @Override
    public void executeCommands() {
        // Binds the command named by this string to an RPGItemCommand executor.
        getCommand("커스텀아이템").setExecutor(new RPGItemCommand());
    }

    @Override
    public void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new RPGItemMenuListener(),getPlugin());

        Bukkit.getPluginManager().registerEvents(new CharacterLoadListener(),getPlugin());
        Bukkit.getPluginManager().registerEvents(new HealingPotionListener(),getPlugin());
        Bukkit.getPluginManager().registerEvents(new BuffPotionListener(),getPlugin());

        // Registers the merge listener from a task that the scheduler runs on a later tick, so it
        // is added after the listeners above.
        Bukkit.getScheduler().runTask(getPlugin(), () -> Bukkit.getPluginManager().registerEvents(new RPGItemMergeListener(), getPlugin()));
    }

    @Override
    public void saveResourceFiles() {
        // The items folder is saved before the example files that are placed inside it.
        saveResourceFile("RpgItem/Items/");
        saveExampleFiles();
        saveResourceFile("RpgItem/CustomLore.json");
        saveResourceFile("RpgItem/messages.json");
        saveResourceFile("RpgItem/RPGItem 설명서.txt",true);
    }

    @Override
    public void readAll() {
        RPGItemRegistry.registerAll();
    }

    private void saveExampleFiles() {
        // Every example path is built from this base; for example, s plus example_칭호.json gives
        // RpgItem/Items/examples/example_칭호.json.
        final String s = "RpgItem/Items/examples/";
        saveResourceExample(s + "example_나약한 좀비 [Lv.1] 고기.json");
        saveResourceExample(s + "example_나약한 좀비 [Lv.1] 뇌.json");

        saveResourceExample(s + "example_무기_몬스터_나약한 좀비 [Lv.1].json");
        saveResourceExample(s + "example_방어구_몬스터_갑옷_나약한 좀비 [Lv.1].json");
        saveResourceExample(s + "example_방어구_몬스터_바지_나약한 좀비 [Lv.1].json");
        saveResourceExample(s + "example_방어구_몬스터_신발_나약한 좀비 [Lv.1].json");
        saveResourceExample(s + "example_방어구_몬스터_투구_나약한 좀비 [Lv.1].json");

        saveResourceExample(s + "example_초심자의 투구.json");
        saveResourceExample(s + "example_초심자의 갑옷.json");
        saveResourceExample(s + "example_초심자의 바지.json");
        saveResourceExample(s + "example_초심자의 신발.json");

        saveResourceExample(s + "example_초심자의 검.json");
        saveResourceExample(s + "example_초심자의 검+1.json");
        saveResourceExample(s + "example_초심자의 검 강화재료1.json");
        saveResourceExample(s + "example_초심자의 검 강화재료2.json");
        saveResourceExample(s + "example_초심자의 마법석.json");

        saveResourceExample(s + "example_초심자의 보석.json");

        saveResourceExample(s + "example_초심자의 토템.json");
        saveResourceExample(s + "example_초심자의 포션.json");
        saveResourceExample(s + "example_초심자의 유물.json");
        saveResourceExample(s + "example_초심자의 휘장.json");
        saveResourceExample(s + "example_초심자의 버프 포션.json");

        saveResourceExample(s + "example_투구 치장.json");

        saveResourceExample(s + "example_칭호.json");
    }

}
