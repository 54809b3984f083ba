/*
 * Wires the skill module into the plugin lifecycle: it registers the input and character
 * listeners, writes the default resources under Skill/, and on readAll loads the config and then
 * rebuilds the skill registry.
 */
package com.hj.rpgsharp.rpg.plugins.skill;

import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.plugins.skill.loader.ConfigLoader;
import com.hj.rpgsharp.rpg.plugins.skill.loader.SkillReader;
import com.hj.rpgsharp.rpg.plugins.skill.listener.CharacterEventListener;
import com.hj.rpgsharp.rpg.plugins.skill.listener.SkillInputListener;

import org.bukkit.Bukkit;

public class SkillPlugin extends Plugin {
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
        // Both listeners are bound to the host plugin, so they are unregistered along with it.
        Bukkit.getPluginManager().registerEvents(new SkillInputListener(), getPlugin());
        Bukkit.getPluginManager().registerEvents(new CharacterEventListener(), getPlugin());
    }

    @Override
    public void saveResourceFiles() {
        saveResourceFile("Skill/");
        saveResourceExample("Skill/Skills/" + "example_초심자의 검.json");
        saveResourceFile("Skill/messages.json");
        saveResourceFile("Skill/config.json");
        saveResourceFile("Skill/스킬 설명서.txt", true);
        // Scheduled with runTask, so version.json is written on a later server tick, after the
        // other resource files.
        Bukkit.getScheduler().runTask(getPlugin(), () -> saveResourceFile("Skill/version.json", true));
    }

    @Override
    public void readAll() {
        ConfigLoader.load();
        // Clears the skill registry and refills it from files or the database.
        SkillReader.reload();
    }
}
