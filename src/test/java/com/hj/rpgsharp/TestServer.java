package com.hj.rpgsharp;

import com.hj.rpgsharp.rpg.plugins.character.config.LicenseChecker;
import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_20_R2.entity.CraftPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

/**
 * Test helper: loads RPGSharp in the stand-in host and performs the steps of {@link RPGSharpPlugin#onEnable()} in their
 * order, all but {@link LicenseChecker#checkLicense()} (tests begin behind the licence check). Each test class runs in
 * its own JVM (surefire reuseForks=false), so one server per class.
 */
public final class TestServer {
    private static TestServer server;
    public final Main host;
    public final RPGSharpPlugin plugin;
    public final File dataFolder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    /** The running server of this test JVM, started on first use. */
    public static synchronized TestServer get() {
        return get(dataFolder -> {});
    }

    /** Starts the server once; {@code beforeEnable} may write files into the data folder (Database.yml, …) first. */
    public static synchronized TestServer get(Consumer<File> beforeEnable) {
        // Only the first call in a JVM starts the server and runs beforeEnable; later calls ignore
        // their consumer. A test that needs files written must therefore be the first to call get.
        if (server == null) {
            try {
                server = new TestServer(beforeEnable);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        }
        return server;
    }

    private TestServer(Consumer<File> beforeEnable) throws Exception {
        // A new temp directory per JVM, laid out as plugins/RPGSharp, so no data carries over
        // between test classes.
        dataFolder = Files.createTempDirectory("rpgsharp").resolve("plugins/RPGSharp").toFile();
        dataFolder.mkdirs();
        beforeEnable.accept(dataFolder);
        // Every byte goes both to the capture buffer, under its lock because plugin threads print
        // too, and to the real stdout.
        PrintStream out = new PrintStream(new OutputStream() {
            public void write(int b) {
                synchronized (output) { output.write(b); }
                System.out.write(b);
            }
        }, true, StandardCharsets.UTF_8);
        host = new Main(out);
        plugin = (RPGSharpPlugin) host.load(dataFolder);
        // Vault is started before the enable steps, because setupEconomy looks for it.
        host.startVault();
        plugin.setEnabledFlag(true);
        enableBehindLicence();
        // After 31 ticks the 30-tick task below has cleared 'loading'. Without this wait, the
        // first joins of a test would be refused.
        host.handleLine("wait 31");
    }

    /** onEnable() step by step, without LicenseChecker.checkLicense(). */
    private void enableBehindLicence() throws Exception {
        set("instance", null, plugin);
        set("loading", plugin, true);
        plugin.stopping = false;
        // Default files are saved first, because the loads below read them. tmp.txt is created
        // here and deleted at the end of the steps.
        for (String file : new String[]{"Database/tmp.txt", "Database.yml", "BungeeCord.yml", "config.json"}) {
            call("saveDefaultFile", file);
        }
        call("saveFileIfMissing", "config 설명서.txt", true);
        for (String file : new String[]{"CustomExp.json", "clear-targets.json", "chat.json"}) {
            call("saveDefaultFile", file);
        }
        call("setupEconomy");
        set("databaseUse", plugin, plugin.loadDatabaseConfig().getBoolean("db.use"));
        set("bungeeUse", plugin, plugin.loadBungeeConfig().getBoolean("use"));
        com.hj.rpgsharp.rpg.objects.ChatConfig.getInstance().reload();
        com.hj.rpgsharp.rpg.apis.database.DBConnector.registerMongoDB();
        // The config is loaded before the tasks below read autoSaveInterval.
        ConfigLoader.loadConfig();
        com.hj.rpgsharp.rpg.loader.CustomExpLoader.loadCustomExp();
        call("registerEvents2");
        plugin.registerSpellListener();
        call("initApis");
        call("initServices");
        plugin.getCommand("rpgsharp").setExecutor(new com.hj.rpgsharp.rpg.command.AdminCommand());
        // LicenseChecker.checkLicense() is the one step left out.
        com.hj.rpgsharp.rpg.apis.rpgsharp.utils.DBCollection.updateAll();
        new com.hj.rpgsharp.core.tasks.ContentResetTask().runTaskTimer(plugin, 10L, 10L);
        // Times 20 converts seconds to ticks at 20 per second, e.g. 60 becomes 1,200.
        long autoSave = PluginConfig.getInstance().autoSaveInterval * 20L;
        new com.hj.rpgsharp.core.tasks.AutoSaveTask().runTaskTimer(plugin, autoSave, autoSave);
        call("readClearTargets");
        call("registerPlugins");
        call("connectSocket");
        com.hj.rpgsharp.rpg.loader.CharacterLoader.load();
        // After 30 ticks the update runs and 'loading' goes to null; only from then on are logins
        // accepted.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            new UpdateCommand().execute(Bukkit.getConsoleSender());
            set("loading", plugin, null);
            RPGSharpPlugin.getPluginLogger().info("이제 접속이 가능합니다.");
        }, 30L);
        new File(plugin.getDataFolderPath() + "/Database/tmp.txt").delete();
    }

    /**
     * Picks the first declared method with this name and parameter count; the types are not
     * checked. Declared-method order is unspecified, so this needs names without same-arity
     * overloads.
     */
    private Object call(String name, Object... args) throws Exception {
        for (Method method : RPGSharpPlugin.class.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(plugin, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Static fields take a null target.
     */
    private static void set(String field, Object target, Object value) {
        try {
            Field f = RPGSharpPlugin.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Plays console lines (the host's verbs) and returns everything printed meanwhile. */
    public String run(String... lines) {
        // Remembers the buffer size, so only what is printed after this point is returned, output
        // of other threads included.
        int start;
        synchronized (output) { start = output.size(); }
        for (String line : lines) host.handleLine(line);
        synchronized (output) {
            byte[] printed = output.toByteArray();
            return new String(printed, start, printed.length - start, StandardCharsets.UTF_8);
        }
    }

    /** A player joins and creates a character of the job 전사 named as the account (create button, job icon, anvil). */
    public String newCharacter(String name) {
        // Each step must succeed for the next, and the account and character share the name, so
        // player(name) finds the player afterwards.
        return run("join " + name, "click " + name + " 16", "click " + name + " 11", "anvil " + name + " " + name,
                "click " + name + " 2", "close " + name);
    }

    public CraftPlayer player(String name) {
        return (CraftPlayer) Bukkit.getPlayerExact(name);
    }

    /** A file of the data folder, as text. */
    public String read(String path) throws IOException {
        return Files.readString(new File(dataFolder, path).toPath());
    }

    /** Reads a data file once {@code test} holds for it (waits up to 5 s: characters are written off the main thread). */
    public String readWhen(String path, java.util.function.Predicate<String> test) throws InterruptedException {
        String text = "";
        // 250 tries of 20 ms, about 5 s. A failed read counts as empty text. If the test never
        // holds, the last text is returned and the caller's assertion fails.
        for (int i = 0; i < 250; i++, Thread.sleep(20)) {
            try {
                text = read(path);
            } catch (IOException ignored) {
            }
            if (test.test(text)) break;
        }
        return text;
    }

    /** Ticks the host (with short sleeps, up to 10 s) until {@code done} holds, for work the plugin does off the main
     *  thread (Mojang lookup, MongoDB, socket relay); returns what was printed meanwhile. */
    public String waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        StringBuilder printed = new StringBuilder();
        // Up to 500 rounds, each of one 20 ms sleep and one tick; returns after the first round in
        // which done holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            printed.append(run("wait 1"));
        }
        return printed.toString();
    }

    /** Copies a shipped example resource (e.g. "RpgItem/Items/examples/example_x.json") into the data folder without
     *  "examples/" and "example_", so the loaders, which skip example files, read it. For use in {@link #get(Consumer)}. */
    public static void copyExample(File dataFolder, String examplePath) {
        // For example, "RpgItem/Items/examples/example_x.json" becomes "RpgItem/Items/x.json".
        File target = new File(dataFolder, examplePath.replace("examples/", "").replace("example_", ""));
        target.getParentFile().mkdirs();
        // A missing resource yields null, and Files.copy rejects a null stream.
        try (java.io.InputStream in = TestServer.class.getResourceAsStream("/" + examplePath)) {
            Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ex) {
            throw new java.io.UncheckedIOException(ex);
        }
    }

    /** Writes a data file (parent folders made), e.g. a minimal upgrade or skill file. For use in {@link #get(Consumer)}. */
    public static void writeFile(File dataFolder, String path, String text) {
        File target = new File(dataFolder, path);
        target.getParentFile().mkdirs();
        try {
            // Written as UTF-8, so Korean text in files stays intact.
            Files.writeString(target.toPath(), text);
        } catch (IOException ex) {
            throw new java.io.UncheckedIOException(ex);
        }
    }
}
