// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_20_R2): minimal working version for the RPGSharp host.
package org.bukkit.craftbukkit.v1_20_R2;

import java.io.PrintStream;
import java.util.*;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.boss.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_20_R2.boss.CraftBossBar;
import org.bukkit.craftbukkit.v1_20_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_20_R2.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The stand-in server (a 1.20.2 CraftBukkit): players, worlds, plugin commands, operators, and the parts Bukkit hands out. */
public class CraftServer implements Server {
    private final Logger logger = Logger.getLogger("Minecraft");
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<UUID, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<UUID, OfflinePlayer> operators = new LinkedHashMap<>();
    private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new Console();
    private final PrintStream out;
    private volatile boolean running = true;

    public CraftServer(PrintStream out) {
        this.out = out;
        addWorld("world");
    }

    /** Prints one line of what a player (or the console) is sent. */
    public void print(String line) { out.println(line); }

    public CraftWorld addWorld(String name) { return worlds.computeIfAbsent(name, n -> new CraftWorld(this, n)); }
    public synchronized void addPlayer(CraftPlayer player) { players.put(player.getUniqueId(), player); }
    public boolean isRunning() { return running; }

    /** A player leaves: the open window closes, PlayerQuitEvent, then the player is gone. */
    public void quit(CraftPlayer player, String kickMessage) {
        if (player.getOpenInventory().getType() != InventoryType.CRAFTING) player.closeInventory();
        if (kickMessage != null) player.receive("[kick] " + kickMessage);
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        synchronized (this) { players.remove(player.getUniqueId()); }
        if (event.getQuitMessage() != null) broadcastMessage(event.getQuitMessage());
    }

    public void registerCommand(PluginCommand command) {
        // Only the plain label and aliases are registered. Bukkit's command map also registers
        // each command under its plugin-name prefix, as in "plugin:command".
        commands.put(command.getName().toLowerCase(Locale.ROOT), command);
        for (String alias : command.getAliases()) commands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
    }

    public boolean isOp(UUID id) { return operators.containsKey(id); }
    /**
     * Operators are held only in memory here. CraftBukkit keeps them in its ops list file across
     * restarts.
     */
    public void setOp(OfflinePlayer player, boolean op) { if (op) operators.put(player.getUniqueId(), player); else operators.remove(player.getUniqueId()); }

    public String getName() { return "CraftBukkit"; }
    public String getVersion() { return "4016-Bukkit-stand-in (MC: 1.20.2)"; }
    public String getBukkitVersion() { return "1.20.2-R0.1-SNAPSHOT"; }
    public Logger getLogger() { return logger; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public synchronized Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<>(players.values())); }
    public synchronized Player getPlayer(UUID id) { return players.get(id); }

    public Player getPlayerExact(String name) {
        for (Player p : getOnlinePlayers()) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** Exact name, else the online player whose name starts with it most closely (as Bukkit does). */
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) return found;
        String lower = name.toLowerCase(Locale.ROOT);
        int delta = Integer.MAX_VALUE;
        for (Player p : getOnlinePlayers()) {
            if (p.getName().toLowerCase(Locale.ROOT).startsWith(lower) && p.getName().length() - lower.length() < delta) {
                found = p;
                delta = p.getName().length() - lower.length();
            }
        }
        return found;
    }

    public OfflinePlayer getOfflinePlayer(UUID id) { Player p = getPlayer(id); return p != null ? p : operators.get(id); }
    public Set<OfflinePlayer> getOperators() { return new LinkedHashSet<>(operators.values()); }
    public World getWorld(String name) { return worlds.get(name); }
    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] parts = line.trim().split(" ", -1);
        String label = parts[0].toLowerCase(Locale.ROOT);
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + command.getPlugin().getDescription().getFullName(), t);
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
        }
        return true;
    }

    public int broadcastMessage(String message) {
        Collection<? extends Player> online = getOnlinePlayers();
        for (Player p : online) p.sendMessage(message);
        console.sendMessage(message);
        return online.size();
    }

    /** Stops the server: plugins are disabled and the host's loop ends. */
    public void shutdown() {
        if (!running) return;
        running = false;
        pluginManager.disablePlugins();
    }

    public Inventory createInventory(InventoryHolder owner, int size) { return createInventory(owner, size, InventoryType.CHEST.getDefaultTitle()); }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0 || size < 9 || size > 54) throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 between 9 and 54 slots (got " + size + ")");
        return new CraftInventory(owner, InventoryType.CHEST, size, title);
    }

    public Inventory createInventory(InventoryHolder owner, InventoryType type) { return createInventory(owner, type, type.getDefaultTitle()); }
    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) { return new CraftInventory(owner, type, type.getDefaultSize(), title); }
    /**
     * The flags are ignored here, while CraftBukkit applies them to the new bar.
     */
    public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) { return new CraftBossBar(title, color, style); }
    @Override public String toString() { return "CraftServer{serverName=" + getName() + ",serverVersion=" + getVersion() + ",minecraftVersion=1.20.2}"; }

    private class Console implements ConsoleCommandSender {
        private boolean op = true;

        public void sendMessage(String message) { if (message != null) print(ChatColor.stripColor(message)); }
        public void sendMessage(String... messages) { for (String m : messages) sendMessage(m); }
        public String getName() { return "CONSOLE"; }
        public Server getServer() { return CraftServer.this; }
        public boolean isOp() { return op; }
        public void setOp(boolean value) { op = value; }
        public boolean hasPermission(String name) { return true; }
    }
}
