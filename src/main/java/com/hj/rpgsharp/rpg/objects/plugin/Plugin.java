/*
 * Abstract base for sub-plugins that run inside the main plugin, all resolving the host through
 * the RPGSharpPlugin singleton. Subclasses supply lifecycle hooks, each tagged with a Priority
 * value, and use the helpers here to copy bundled resources into the data folder, look up commands
 * and edit JSON files through JsonEditor. getName identifies a subclass by its simple class name.
 */
package com.hj.rpgsharp.rpg.objects.plugin;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.JsonEditor;

import java.io.File;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class Plugin {

    /**
     * Values run from 0 on saveResourceFiles up to 4 on onEnable; onDisable carries no Priority.
     */
    @Priority(4)
    public abstract void onEnable();
    public abstract void onDisable();
    @Priority(3)
    public abstract void executeCommands();
    @Priority(2)
    public abstract void registerEvents();
    @Priority(0)
    public abstract void saveResourceFiles();
    @Priority(1)
    public abstract void readAll();

    protected void saveResourceFile(String resourcePath) {
        File resourceFile = new File(getPlugin().getDataFolder() + "/" + resourcePath);
        // Copies only when the file is absent, keeping any existing edited copy.
        if (resourceFile.exists()) return;
        getPlugin().saveResource(resourcePath, false);
    }

    protected void saveResourceFile(String resourcePath, boolean override) {
        File resourceFile = new File(getPlugin().getDataFolder() + "/" + resourcePath);
        // With override true, the existing file is deleted first, so saveResource with replace
        // false can write a fresh copy; with false and a file present, Bukkit leaves the file and
        // logs a warning.
        if (override) {
            if (resourceFile.exists()) resourceFile.delete();
        }
        getPlugin().saveResource(resourcePath, false);
    }

    protected void saveResourceExample(String resourcePath) {
        PluginConfig pluginConfig = PluginConfig.getInstance();
        // Does nothing unless exampleFile is enabled; when enabled, the file is replaced every
        // time.
        if (pluginConfig.exampleFile) {
            File resourceFile = new File(getPlugin().getDataFolder() + "/" + resourcePath);
            if (resourceFile.exists()) resourceFile.delete();
            getPlugin().saveResource(resourcePath, false);
        }
    }

    protected PluginCommand getCommand(String commandName) {
        return getPlugin().getCommand(commandName);
    }

    protected JavaPlugin getPlugin() {
        return RPGSharpPlugin.getInstance();
    }

    protected void updateJson(String jsonFilePath, String key, Object value) {
        // Sets path, key and value on the builder, then update writes the value under that key.
        JsonEditor.builder()
                .setJsonFilePath(jsonFilePath)
                .setKey(key)
                .setValue(value)
                .build()
                .update();
    }

    protected void removeJsonKey(String jsonFilePath, String key) {
        JsonEditor.builder()
                .setJsonFilePath(jsonFilePath)
                .setKey(key)
                .build()
                .removeKey();
    }

    public String getName() {
        return this.getClass().getSimpleName();
    }

}
