// Stand-in for the Bukkit API (org.bukkit.plugin.java): minimal working version for the RPGSharp host.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plugin's main class; created through JavaPluginLoader.loadPlugin. */
public abstract class JavaPlugin implements Plugin {
    static Object[] pending;
    private static final Map<Class<?>, JavaPlugin> instances = new ConcurrentHashMap<>();

    private final Server server;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final File file;
    private final Logger logger;
    private boolean enabled;

    /**
     * Bukkit's constructor demands its PluginClassLoader, while this one reads the server,
     * description, data folder and file from the pending array that JavaPluginLoader.loadPlugin
     * sets.
     */
    public JavaPlugin() {
        if (pending == null) throw new IllegalStateException("JavaPlugin requires to be created by JavaPluginLoader");
        this.server = (Server) pending[0];
        this.description = (PluginDescriptionFile) pending[1];
        this.dataFolder = (File) pending[2];
        this.file = (File) pending[3];
        String prefix = "[" + description.getName() + "] ";
        // The prefix is always the plugin name, whereas Bukkit's PluginLogger uses the plugin.yml
        // prefix when one is set.
        this.logger = new Logger(getClass().getCanonicalName(), null) {
            @Override public void log(LogRecord r) { r.setMessage(prefix + r.getMessage()); super.log(r); }
        };
        logger.setParent(server.getLogger());
        instances.put(getClass(), this);
    }

    /**
     * Finds only the exact main class stored by the constructor, while Bukkit finds the plugin
     * through the class's PluginClassLoader.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        JavaPlugin plugin = instances.get(clazz);
        if (plugin == null) throw new IllegalStateException("Cannot get plugin for " + clazz + " from a static initializer");
        return clazz.cast(plugin);
    }

    public final String getName() { return description.getName(); }
    public final File getDataFolder() { return dataFolder; }
    protected File getFile() { return file; }
    public final PluginDescriptionFile getDescription() { return description; }
    public final Server getServer() { return server; }
    public Logger getLogger() { return logger; }
    public final boolean isEnabled() { return enabled; }

    /** Enables (onEnable) or disables (onDisable) the plugin; the plugin manager calls it. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    /** Marks the plugin enabled or not without calling onEnable/onDisable (for tests that perform onEnable's steps themselves). */
    public final void setEnabledFlag(boolean enabled) { this.enabled = enabled; }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty()) throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        resourcePath = resourcePath.replace('\\', '/');
        InputStream in = getResource(resourcePath);
        if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
        File outFile = new File(dataFolder, resourcePath);
        try (InputStream stream = in) {
            outFile.getParentFile().mkdirs();
            if (resourcePath.endsWith("/")) {
                outFile.mkdirs(); // a folder of the jar
            } else if (!outFile.exists() || replace) {
                Files.copy(stream, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                logger.log(Level.WARNING, "Could not save " + outFile.getName() + " to " + outFile + " because " + outFile.getName() + " already exists.");
            }
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, e);
        }
    }

    /** The plugin.yml command of this plugin with that name (or alias), else null. */
    public PluginCommand getCommand(String name) {
        // Bukkit lowercases the name and retries as "<plugin name>:<name>", while this looks the
        // name up once, as given.
        PluginCommand command = server.getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }

    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) { return null; }
    @Override public String toString() { return description.getFullName(); }
}
