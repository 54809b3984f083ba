// Stand-in for CraftBukkit's server start (org.bukkit.craftbukkit.Main): the console host that runs RPGSharp in the stand-in server.
package org.bukkit.craftbukkit;

import java.io.*;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.LinkedBlockingQueue;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.MemoryEconomy;
import net.minecraft.world.inventory.ContainerAnvil;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_20_R2.CraftServer;
import org.bukkit.craftbukkit.v1_20_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_20_R2.entity.CraftPlayer;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.util.Vector;

/**
 * The host: loads the plugin named by plugin.yml into a CraftServer (with a plugin named Vault and an in-memory
 * economy), enables it, and plays console lines (see {@link #handleLine}). main() ticks 20 times a second and reads stdin.
 */
public class Main {
    public final CraftServer server;
    public JavaPlugin plugin;
    private JavaPlugin vault;

    /** The plugin named Vault (the economy's owner). */
    public static class Vault extends JavaPlugin {}

    public Main(PrintStream out) {
        server = new CraftServer(out);
        Bukkit.setServer(server);
    }

    /** Reads plugin.yml from the classpath, creates the main class with that data folder and registers its commands. */
    public JavaPlugin load(File dataFolder) throws Exception {
        PluginManager pm = server.getPluginManager();
        vault = JavaPluginLoader.loadPlugin(Vault.class, server, new PluginDescriptionFile("Vault", "1.7.3", Vault.class.getName()),
                new File(dataFolder.getParentFile(), "Vault"), null);
        pm.addPlugin(vault);
        PluginDescriptionFile description;
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) throw new FileNotFoundException("plugin.yml is not on the classpath");
            description = new PluginDescriptionFile(in);
        }
        Class<? extends JavaPlugin> mainClass = Class.forName(description.getMain()).asSubclass(JavaPlugin.class);
        File file = new File(mainClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        plugin = JavaPluginLoader.loadPlugin(mainClass, server, description, dataFolder, file);
        // Plugin commands from plugin.yml are registered here at load time, before onEnable runs.
        // Bukkit's plugin manager registers them only when it enables the plugin, so here they can
        // be found while the plugin is still disabled.
        for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(e.getKey(), plugin);
            Map<String, Object> settings = e.getValue();
            if (settings.get("description") != null) command.setDescription(settings.get("description").toString());
            if (settings.get("usage") != null) command.setUsage(settings.get("usage").toString());
            if (settings.get("permission") != null) command.setPermission(settings.get("permission").toString());
            Object aliases = settings.get("aliases");
            if (aliases instanceof List) for (Object a : (List<?>) aliases) command.getAliases().add(a.toString());
            else if (aliases != null) command.getAliases().add(aliases.toString());
            server.registerCommand(command);
        }
        pm.addPlugin(plugin);
        plugin.onLoad();
        return plugin;
    }

    /** Enables the plugin named Vault and registers the in-memory economy with the services manager. */
    public void startVault() {
        server.getPluginManager().enablePlugin(vault);
        server.getServicesManager().register(Economy.class, new MemoryEconomy(), vault, ServicePriority.Normal);
    }

    /** Vault, then the plugin (onEnable). */
    public void enable() {
        startVault();
        server.getPluginManager().enablePlugin(plugin);
    }

    private void say(String text) { server.print("[host] " + text); }
    private void call(Event event) { server.getPluginManager().callEvent(event); }

    private CraftPlayer player(String name) {
        Player p = server.getPlayerExact(name);
        for (Player online : server.getOnlinePlayers()) if (p == null && ((CraftPlayer) online).getLoginName().equalsIgnoreCase(name)) p = online;
        if (p == null) throw new IllegalArgumentException("no player online named " + name);
        return (CraftPlayer) p;
    }

    private Entity entity(int id) {
        for (World w : server.getWorlds()) {
            Entity e = ((CraftWorld) w).getEntity(id);
            if (e != null) return e;
        }
        throw new IllegalArgumentException("no entity with id " + id);
    }

    private static String describe(ItemStack item) {
        if (item == null || item.getType() == Material.AIR) return "-";
        StringBuilder sb = new StringBuilder(item.getType() + " x" + item.getAmount());
        ItemMeta meta = item.getItemMeta();
        if (meta.hasDisplayName()) sb.append(" \"").append(ChatColor.stripColor(meta.getDisplayName())).append('"');
        if (meta.hasLore()) sb.append(" lore=").append(ChatColor.stripColor(String.join(" | ", meta.getLore())));
        return sb.toString();
    }

    /** Runs one console line (a verb of the README's console list); returns false when the line stops the server. */
    public boolean handleLine(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return true;
        try {
            if (line.startsWith("/")) {
                ServerCommandEvent event = new ServerCommandEvent(server.getConsoleSender(), line.substring(1));
                call(event);
                if (!event.isCancelled()) server.dispatchCommand(server.getConsoleSender(), event.getCommand());
                return server.isRunning();
            }
            int colon = line.indexOf(": ");
            if (colon > 0 && !line.substring(0, colon).contains(" ")) {
                player(line.substring(0, colon)).chat(line.substring(colon + 2));
                return server.isRunning();
            }
            String[] a = line.split(" ");
            switch (a[0]) {
                case "join": join(a[1]); break;
                case "quit": server.quit(player(a[1]), null); break;
                case "click": click(player(a[1]), Integer.parseInt(a[2]), a.length > 3 ? ClickType.valueOf(a[3].toUpperCase(Locale.ROOT)) : ClickType.LEFT); break;
                case "close": player(a[1]).closeInventory(); break;
                case "anvil":
                    if (!ContainerAnvil.type(player(a[1]).getOpenInventory(), line.split(" ", 3).length > 2 ? line.split(" ", 3)[2] : "")) say("no anvil open");
                    break;
                case "show": show(player(a[1])); break;
                case "hold": player(a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2])); break;
                case "give": {
                    CraftPlayer p = player(a[1]);
                    ItemStack item = new ItemStack(Material.valueOf(a[2].toUpperCase(Locale.ROOT)), a.length > 3 ? Integer.parseInt(a[3]) : 1);
                    p.getInventory().addItem(item).values().forEach(rest -> p.getWorld().dropItem(p.getLocation(), rest));
                    break;
                }
                case "eco": {
                    CraftPlayer p = player(a[1]);
                    Economy economy = server.getServicesManager().load(Economy.class);
                    double amount = Double.parseDouble(a[2]);
                    if (amount >= 0) economy.depositPlayer(p, amount); else economy.withdrawPlayer(p, -amount);
                    say(p.getName() + " balance " + economy.getBalance(p));
                    break;
                }
                case "op": player(a[1]).setOp(true); break;
                case "spawn": {
                    World world = server.getWorlds().get(0);
                    Entity e = world.spawnEntity(world.getSpawnLocation(), EntityType.valueOf(a[1].toUpperCase(Locale.ROOT)));
                    if (a.length > 2) e.setCustomName(line.split(" ", 3)[2]);
                    say("spawned " + e.getType() + " id " + e.getEntityId());
                    break;
                }
                case "hit": {
                    Entity target = entity(Integer.parseInt(a[2]));
                    // Each hit deals a fixed 1.0 damage whatever the player holds. In the game,
                    // the held weapon sets the damage.
                    if (target instanceof Damageable) ((Damageable) target).damage(1.0, player(a[1]));
                    break;
                }
                case "interact": interact(player(a[1]), entity(Integer.parseInt(a[2])), a.length > 3 && a[3].equals("sneak")); break;
                case "use": {
                    CraftPlayer p = player(a[1]);
                    ItemStack held = p.getInventory().getItemInMainHand();
                    call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, held.getType() == Material.AIR ? null : held, null, null, EquipmentSlot.HAND));
                    break;
                }
                case "move": move(player(a[1]), new Location(server.addWorld(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]))); break;
                case "sneak": {
                    CraftPlayer p = player(a[1]);
                    PlayerToggleSneakEvent event = new PlayerToggleSneakEvent(p, !p.isSneaking());
                    call(event);
                    if (!event.isCancelled()) p.setSneaking(event.isSneaking());
                    break;
                }
                case "sprint": {
                    CraftPlayer p = player(a[1]);
                    PlayerToggleSprintEvent event = new PlayerToggleSprintEvent(p, !p.isSprinting());
                    call(event);
                    if (!event.isCancelled()) p.setSprinting(event.isSprinting());
                    break;
                }
                case "drop": drop(player(a[1])); break;
                case "swap": {
                    CraftPlayer p = player(a[1]);
                    PlayerInventory inv = p.getInventory();
                    PlayerSwapHandItemsEvent event = new PlayerSwapHandItemsEvent(p, inv.getItemInOffHand(), inv.getItemInMainHand());
                    call(event);
                    if (!event.isCancelled()) {
                        inv.setItemInMainHand(event.getMainHandItem());
                        inv.setItemInOffHand(event.getOffHandItem());
                    }
                    break;
                }
                case "place": {
                    CraftPlayer p = player(a[1]);
                    Block block = p.getWorld().getBlockAt(Integer.parseInt(a[3]), Integer.parseInt(a[4]), Integer.parseInt(a[5]));
                    Material type = Material.valueOf(a[2].toUpperCase(Locale.ROOT));
                    Material before = block.getType();
                    block.setType(type);
                    // The block placed against is always the one below. The game passes the block
                    // the player actually clicked.
                    BlockPlaceEvent event = new BlockPlaceEvent(block, p.getWorld().getBlockAt(block.getX(), block.getY() - 1, block.getZ()), new ItemStack(type), p, true, EquipmentSlot.HAND);
                    call(event);
                    if (event.isCancelled() || !event.canBuild()) block.setType(before);
                    break;
                }
                case "break": {
                    CraftPlayer p = player(a[1]);
                    Block block = p.getWorld().getBlockAt(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
                    BlockBreakEvent event = new BlockBreakEvent(block, p);
                    call(event);
                    if (!event.isCancelled()) block.setType(Material.AIR);
                    break;
                }
                case "wait": for (int i = Integer.parseInt(a[1]); i > 0; i--) server.getScheduler().tick(); break;
                case "stop": server.shutdown(); break;
                default: say("unknown line: " + line);
            }
        } catch (RuntimeException e) {
            say("error: " + e);
        }
        return server.isRunning();
    }

    private void join(String name) {
        if (server.getPlayerExact(name) != null) throw new IllegalArgumentException(name + " is already online");
        CraftPlayer p = new CraftPlayer(server, name, server.getWorlds().get(0).getSpawnLocation());
        // AsyncPlayerPreLoginEvent is fired on the calling thread here, while the real server
        // fires it off the main thread. The real server also fires PlayerLoginEvent before the
        // join, and this stub never fires it.
        AsyncPlayerPreLoginEvent login = new AsyncPlayerPreLoginEvent(name, InetAddress.getLoopbackAddress(), p.getUniqueId());
        call(login);
        if (login.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            say(name + " may not join: " + ChatColor.stripColor(login.getKickMessage()));
            return;
        }
        server.addPlayer(p);
        PlayerJoinEvent event = new PlayerJoinEvent(p, "§e" + name + " joined the game");
        call(event);
        if (event.getJoinMessage() != null) server.broadcastMessage(event.getJoinMessage());
    }

    /** A click in the open view; unless cancelled it does what the game does (pick up, place, swap, move, drop). */
    private void click(CraftPlayer p, int raw, ClickType click) {
        InventoryView view = p.getOpenInventory();
        InventoryType.SlotType slotType = view.getSlotType(raw);
        ItemStack current = view.getItem(raw), cursor = p.getItemOnCursor();
        boolean hasCurrent = current != null, hasCursor = cursor.getType() != Material.AIR;
        InventoryAction action;
        // Only this subset of actions is derived. Number-key and double clicks fall into the plain
        // pickup or place branches instead of the game's HOTBAR_SWAP or COLLECT_TO_CURSOR. A
        // cursor stack that only partly fits gives PLACE_ALL here, where the game gives
        // PLACE_SOME.
        if (click == ClickType.DROP || click == ClickType.CONTROL_DROP) action = !hasCurrent ? InventoryAction.NOTHING : click == ClickType.DROP ? InventoryAction.DROP_ONE_SLOT : InventoryAction.DROP_ALL_SLOT;
        else if (click.isShiftClick()) action = hasCurrent ? InventoryAction.MOVE_TO_OTHER_INVENTORY : InventoryAction.NOTHING;
        else if (!hasCursor) action = !hasCurrent ? InventoryAction.NOTHING : click.isRightClick() ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL;
        else if (!hasCurrent || current.isSimilar(cursor)) action = click.isRightClick() ? InventoryAction.PLACE_ONE : InventoryAction.PLACE_ALL;
        else action = InventoryAction.SWAP_WITH_CURSOR;
        InventoryClickEvent event = new InventoryClickEvent(view, slotType, raw, click, action);
        call(event);
        if (event.isCancelled() || p.getOpenInventory() != view) return;
        current = view.getItem(raw);
        cursor = p.getItemOnCursor();
        if (current == null && (action == InventoryAction.PICKUP_ALL || action == InventoryAction.PICKUP_HALF || action == InventoryAction.MOVE_TO_OTHER_INVENTORY
                || action == InventoryAction.DROP_ONE_SLOT || action == InventoryAction.DROP_ALL_SLOT)) return;
        switch (action) {
            case DROP_ONE_SLOT: case DROP_ALL_SLOT: {
                ItemStack dropped = current.clone();
                dropped.setAmount(action == InventoryAction.DROP_ONE_SLOT ? 1 : current.getAmount());
                current.setAmount(current.getAmount() - dropped.getAmount());
                view.setItem(raw, current);
                p.getWorld().dropItem(p.getLocation(), dropped);
                break;
            }
            case MOVE_TO_OTHER_INVENTORY: {
                Inventory other = view.getInventory(raw) == view.getTopInventory() || view.getType() == InventoryType.CRAFTING ? view.getBottomInventory() : view.getTopInventory();
                view.setItem(raw, null);
                other.addItem(current).values().forEach(rest -> view.setItem(raw, rest));
                break;
            }
            case PICKUP_ALL: case PICKUP_HALF: {
                ItemStack taken = current.clone();
                taken.setAmount(action == InventoryAction.PICKUP_ALL ? current.getAmount() : (current.getAmount() + 1) / 2);
                current.setAmount(current.getAmount() - taken.getAmount());
                view.setItem(raw, current);
                p.setItemOnCursor(taken);
                break;
            }
            case PLACE_ALL: case PLACE_ONE: {
                int have = current == null ? 0 : current.getAmount();
                int moved = Math.min(action == InventoryAction.PLACE_ONE ? 1 : cursor.getAmount(), cursor.getMaxStackSize() - have);
                ItemStack placed = cursor.clone();
                placed.setAmount(have + moved);
                view.setItem(raw, placed);
                cursor.setAmount(cursor.getAmount() - moved);
                p.setItemOnCursor(cursor.getAmount() > 0 ? cursor : null);
                break;
            }
            case SWAP_WITH_CURSOR:
                view.setItem(raw, cursor);
                p.setItemOnCursor(current);
                break;
            default:
        }
    }

    private void show(CraftPlayer p) {
        InventoryView view = p.getOpenInventory();
        say(p.getName() + " view \"" + view.getTitle() + "\" " + view.getType() + ", cursor " + describe(p.getItemOnCursor()));
        for (int raw = 0; raw < view.countSlots(); raw++) {
            ItemStack item = view.getItem(raw);
            if (item != null) say("  " + raw + (view.getInventory(raw) == view.getTopInventory() ? "" : " (own " + view.convertSlot(raw) + ")") + ": " + describe(item));
        }
        say("  held slot " + p.getInventory().getHeldItemSlot());
    }

    private void interact(CraftPlayer p, Entity target, boolean sneak) {
        boolean was = p.isSneaking();
        if (sneak) p.setSneaking(true);
        // The clicked position is always (0, 1, 0), not the point on the entity that the player
        // aimed at as in the game.
        call(new PlayerInteractAtEntityEvent(p, target, new Vector(0, 1, 0), EquipmentSlot.HAND));
        call(new PlayerInteractEntityEvent(p, target, EquipmentSlot.HAND));
        p.setSneaking(was);
    }

    private void move(CraftPlayer p, Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(p, p.getLocation(), to);
        call(event);
        if (!event.isCancelled()) p.teleport(event.getTo());
    }

    private void drop(CraftPlayer p) {
        ItemStack held = p.getInventory().getItemInMainHand();
        if (held.getType() == Material.AIR) return;
        ItemStack one = held.clone();
        one.setAmount(1);
        held.setAmount(held.getAmount() - 1);
        p.getInventory().setItemInMainHand(held);
        Item item = p.getWorld().dropItem(p.getLocation(), one);
        PlayerDropItemEvent event = new PlayerDropItemEvent(p, item);
        call(event);
        if (event.isCancelled()) {
            item.remove();
            p.getInventory().addItem(one);
        }
    }

    /** Starts the server: data folder = first argument (default run/plugins/RPGSharp); 20 ticks a second; console lines from stdin. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%1$tT %4$s]: %5$s%6$s%n");
        Main host = new Main(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        host.load(new File(args.length > 0 ? args[0] : "run/plugins/RPGSharp"));
        host.enable();
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
            }
            lines.add("stop");
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();
        boolean running = host.server.isRunning();
        while (running) {
            long next = System.currentTimeMillis() + 50;
            for (String line; running && (line = lines.poll()) != null; ) running = host.handleLine(line);
            host.server.getScheduler().tick();
            running &= host.server.isRunning();
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
        host.server.shutdown();
        System.exit(0);
    }
}
