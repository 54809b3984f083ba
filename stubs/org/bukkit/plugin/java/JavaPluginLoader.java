// Stand-in for the Bukkit API (org.bukkit.plugin.java): minimal working version for the RPGSharp host.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

/** Creates a plugin's main class with its server, description and folders known from its constructor on (as Bukkit's class loader does). */
public final class JavaPluginLoader {
    private JavaPluginLoader() {}

    /**
     * Bukkit's loader instead loads from the jar File alone.
     */
    public static synchronized <T extends JavaPlugin> T loadPlugin(Class<T> mainClass, Server server, PluginDescriptionFile description,
                                                                   File dataFolder, File file) throws ReflectiveOperationException {
        JavaPlugin.pending = new Object[]{server, description, dataFolder, file};
        try {
            return mainClass.getDeclaredConstructor().newInstance();
        } finally {
            JavaPlugin.pending = null;
        }
    }
}
