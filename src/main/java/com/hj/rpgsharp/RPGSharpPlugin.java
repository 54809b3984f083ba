/*
 * Bootstraps the RPG plugin on a Bukkit server: onEnable unpacks default resource files, reads the
 * database and bungee flags, wires listeners, version-specific utility APIs and service objects,
 * then loads each feature module by reflection and opens the socket connection. Feature modules
 * are built and their public abstract Plugin hooks invoked in @Priority order, and the instances
 * are kept by simple class name so onDisable can call each one's shutdown hook. A loading flag
 * rejects logins from the start of onEnable until a task scheduled 30 ticks later clears it. As a
 * listener the class vetoes reload commands, and as a command executor it runs an orderly shutdown
 * that flushes upgrade users, pushes guild data over the socket and stops the server on the next
 * tick.
 */
package com.hj.rpgsharp;

import com.hj.rpgsharp.core.database.Database;
import com.hj.rpgsharp.core.tasks.AutoSaveTask;
import com.hj.rpgsharp.core.tasks.ContentResetTask;
import com.hj.rpgsharp.rpg.apis.anvil.AnvilAPI;
import com.hj.rpgsharp.rpg.apis.database.DBConnector;
import com.hj.rpgsharp.rpg.apis.hexconverter.HexColorConverterAPI;
import com.hj.rpgsharp.rpg.apis.nbttag.NBTTagAPI;
import com.hj.rpgsharp.rpg.apis.nickname.NicknameAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.BukkitVersion;
import com.hj.rpgsharp.rpg.apis.rpgsharp.GuildAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.JobAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.PartyAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.QuestAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGItemAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGPlayerAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSkillAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGUserAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.StatAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.apifactories.UtilAPIFactory;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGChangeNicknameEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGSharpStopCommandEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.skills.SkillCastHandler;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketClient;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.DBCollection;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.SpellUtil;
import com.hj.rpgsharp.rpg.command.AdminCommand;
import com.hj.rpgsharp.rpg.listener.ArmorProtectListener;
import com.hj.rpgsharp.rpg.listener.ChatListener;
import com.hj.rpgsharp.rpg.listener.CommandListener;
import com.hj.rpgsharp.rpg.listener.JoinQuitListener;
import com.hj.rpgsharp.rpg.damage.DamageListener;
import com.hj.rpgsharp.rpg.damage.MythicDamageListener;
import com.hj.rpgsharp.rpg.damage.SpellDamageListener;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;
import com.hj.rpgsharp.rpg.loader.CustomExpLoader;
import com.hj.rpgsharp.rpg.objects.ChatConfig;
import com.hj.rpgsharp.rpg.objects.ClearTarget;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.objects.RPGPlayerManager;
import com.hj.rpgsharp.rpg.objects.RPGUserManager;
import com.hj.rpgsharp.rpg.objects.plugin.Plugin;
import com.hj.rpgsharp.rpg.objects.plugin.Priority;
import com.hj.rpgsharp.rpg.plugins.character.CharacterJobApi;
import com.hj.rpgsharp.rpg.plugins.character.config.LicenseChecker;
import com.hj.rpgsharp.rpg.plugins.guild.GuildService;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildLoader;
import com.hj.rpgsharp.rpg.plugins.party.PartyApiImpl;
import com.hj.rpgsharp.rpg.plugins.quest.QuestApiImpl;
import com.hj.rpgsharp.rpg.plugins.rpgitem.RpgItemApiImpl;
import com.hj.rpgsharp.rpg.plugins.skill.SkillApiImpl;
import com.hj.rpgsharp.rpg.plugins.stat.StatAPIImpl;
import com.hj.rpgsharp.rpg.plugins.stat.StatPlugin;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.UpgradeUser;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class RPGSharpPlugin extends JavaPlugin implements CommandExecutor, Listener {
    private static RPGSharpPlugin instance;
    public static final String dateFormat = "yyyy년 MM월 dd일 HH시 mm분 ss초";
    /**
     * Keeps only the text before the first '-' of the server's Bukkit version string, so the
     * result can be matched against BukkitVersion names.
     */
    public static final String serverVersion = Bukkit.getServer().getBukkitVersion().split("-")[0];
    /**
     * Evaluated when the class is initialised: some BukkitVersion constant's toString must equal
     * serverVersion exactly, otherwise get() throws and the class cannot load.
     */
    public static final BukkitVersion bukkitVersion = Arrays.stream(BukkitVersion.values()).filter((version) -> version.toString().equals(serverVersion)).findFirst().get();
    private final String dataFolderPath = this.getDataFolder().getPath();
    /**
     * Decided once, from the server object's toString, when the plugin instance is constructed.
     */
    private final boolean catServer = this.getServer().toString().contains("CatServer");
    private boolean databaseUse;
    private boolean bungeeUse;
    private Economy economy = null;
    /**
     * Keyed by the module class's simple name, so two modules with the same simple name would
     * leave only the last one loaded; filled only by loadPlugin.
     */
    private final Map<String, Plugin> plugins = new HashMap();
    private AnvilAPI anvilAPI;
    private NicknameAPI nicknameAPI;
    private NBTTagAPI nbtTagAPI;
    private HexColorConverterAPI hexColorConverter;
    private GuildAPI guildAPI;
    private JobAPI jobAPI;
    private PartyAPI partyAPI;
    private QuestAPI questAPI;
    private RPGItemAPI rpgItemAPI;
    private RPGPlayerAPI rpgPlayerAPI;
    private StatAPI statAPI;
    private RPGUserAPI rpgUserAPI;
    private RPGSkillAPI rpgSkillAPI;
    private SkillCastHandler skillCastHandler;
    private SocketClient socketClient;
    // true while enabling; set to null once logins are allowed
    private Boolean loading;
    /**
     * Set to true only by onCommand once the stop event was not cancelled.
     */
    public boolean stopping;

    public static RPGSharpPlugin getInstance() {
        return instance;
    }

    public SocketClient getSocketClient() {
        return this.socketClient;
    }

    public HexColorConverterAPI getHexColorConverter() {
        return this.hexColorConverter;
    }

    public AnvilAPI getAnvilAPI() {
        return this.anvilAPI;
    }

    public NicknameAPI getNicknameAPI() {
        return this.nicknameAPI;
    }

    public NBTTagAPI getNBTTagAPI() {
        return this.nbtTagAPI;
    }

    /**
     * Reads through the static instance, which is the same object as this once onEnable has run.
     */
    public String getPluginName() {
        return getInstance().getName();
    }

    public Economy getEconomy() {
        return this.economy;
    }

    public String getDataFolderPath() {
        return getInstance().dataFolderPath;
    }

    /**
     * Rereads Database.yml from disk on every call; nothing is cached.
     */
    public YamlConfiguration loadDatabaseConfig() {
        return YamlConfiguration.loadConfiguration(new File(this.getDataFolderPath() + "/Database.yml"));
    }

    public YamlConfiguration loadBungeeConfig() {
        return YamlConfiguration.loadConfiguration(new File(this.getDataFolderPath() + "/BungeeCord.yml"));
    }

    public boolean isDatabaseUse() {
        return this.databaseUse;
    }

    public boolean isCatServer() {
        return this.catServer;
    }

    /**
     * Returns a fresh list, so callers cannot change the map; the order is HashMap order, not the
     * order the modules were loaded.
     */
    public List<Plugin> getPlugins() {
        return new ArrayList(this.plugins.values());
    }

    public File getJarFile() {
        return this.getFile();
    }

    /**
     * Each call fully runs one module's hooks before the next module is built, so later modules
     * run after StatPlugin and the others above them are already set up.
     */
    private void registerPlugins() {
        this.loadPlugin(StatPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.rpgitem.RpgItemPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.party.PartyPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.equipment.EquipmentPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.character.CharacterPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.shop.ShopPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.guild.GuildPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.monster.MonsterPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.quest.QuestPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.chest.ChestPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.area.AreaPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.friend.FriendPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.postbox.PostboxPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.upgrade.UpgradePlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.skill.SkillPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.hostevent.HostEventPlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.title.TitlePlugin.class);
        this.loadPlugin(com.hj.rpgsharp.rpg.plugins.mailbox.MailboxPlugin.class);
    }

    /**
     * The order matters: config files exist before anything reads them, the flags and configs are
     * loaded before listeners and APIs are built, and modules are loaded only after the API and
     * service getters are filled.
     */
    public void onEnable() {
        // Set first so the static getters used by every later step already return this plugin.
        instance = this;
        this.loading = true;
        this.stopping = false;
        // This marker file is created here and deleted as the very last step of onEnable.
        this.saveDefaultFile("Database/tmp.txt");
        this.saveDefaultFile("Database.yml");
        this.saveDefaultFile("BungeeCord.yml");
        this.saveDefaultFile("config.json");
        // delete=true removes the existing copy first, so this file is replaced from the jar on
        // every enable.
        this.saveFileIfMissing("config 설명서.txt", true);
        this.saveDefaultFile("CustomExp.json");
        this.saveDefaultFile("clear-targets.json");
        this.saveDefaultFile("chat.json");
        this.setupEconomy();
        // A missing db.use key reads as false.
        this.databaseUse = this.loadDatabaseConfig().getBoolean("db.use");
        this.bungeeUse = this.loadBungeeConfig().getBoolean("use");
        ChatConfig.getInstance().reload();
        DBConnector.registerMongoDB();
        ConfigLoader.loadConfig();
        CustomExpLoader.loadCustomExp();
        this.registerEvents2();
        this.registerSpellListener();
        this.initApis();
        this.initServices();
        this.getCommand("rpgsharp").setExecutor(new AdminCommand());
        LicenseChecker.checkLicense();
        // After this, ContentResetTask repeats every 10 ticks and AutoSaveTask every
        // autoSaveInterval*20 ticks, for example an interval of 300 gives 6000 ticks.
        DBCollection.updateAll();
        (new ContentResetTask()).runTaskTimer(this, 10L, 10L);
        (new AutoSaveTask()).runTaskTimer(this, PluginConfig.getInstance().autoSaveInterval * 20L, PluginConfig.getInstance().autoSaveInterval * 20L);
        this.readClearTargets();
        // Runs after initApis and initServices, so the API getters are already non-null while
        // module hooks run.
        this.registerPlugins();
        this.connectSocket();
        CharacterLoader.load();
        // After 30 ticks the update command runs as console and loading becomes null, which is
        // what lets onPlayerPreLogin stop kicking players.
        Bukkit.getScheduler().runTaskLater(this, () -> {
            (new UpdateCommand()).execute(Bukkit.getConsoleSender());
            this.loading = null;
            this.getPluginLogger().log(Level.INFO, "이제 접속이 가능합니다.");
        }, 30L);
        (new File(this.getDataFolderPath() + "/Database/tmp.txt")).delete();
    }

    /**
     * Shutdown order: clear targets and players are saved first, then each loaded module's
     * onDisable, then the socket quit notices, and the database connections are closed last.
     */
    public void onDisable() {
        ClearTarget.getInstance().write();
        // Each online player is written with flag true; notifyOnlinePlayersQuit writes them again
        // when the socket is in use.
        RPGPlayerLoader.getOnlineRPGPlayers().forEach((player) -> player.write(true));
        // Only modules whose hooks all succeeded in loadPlugin are in the map and get onDisable.
        this.plugins.values().forEach(Plugin::onDisable);
        this.notifyOnlinePlayersQuit();
        Database.getInstance().close();
        DBConnector.disconnect();
    }

    /**
     * Requests the full data set immediately after connecting.
     */
    private void connectSocket() {
        this.socketClient = SocketClient.connect();
        this.socketClient.send("requestAll");
    }

    /**
     * Does nothing unless the socket client reports it is in use; the socket is closed only in
     * that branch.
     */
    private void notifyOnlinePlayersQuit() {
        if (this.socketClient.isUse()) {
            RPGPlayerLoader.getOnlineRPGPlayers().forEach((player) -> {
                String nickname = player.getNickname();
                PlayerUtil.addOnline(player);
                // The payload is the nickname and UUID joined by ';'.
                this.socketClient.send(SocketType.CHARACTER_QUIT, nickname + ";" + player.getUUID());
                player.write(true);
            });
            this.socketClient.close();
        }

    }

    /**
     * Registers this class too, which activates onPlayerPreLogin and both reload-blocking
     * handlers.
     */
    private void registerEvents2() {
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(this, this);
        pluginManager.registerEvents(new JoinQuitListener(), this);
        pluginManager.registerEvents(new ChatListener(), this);
        pluginManager.registerEvents(new CommandListener(), this);
        pluginManager.registerEvents(new DamageListener(), this);
        pluginManager.registerEvents(new ArmorProtectListener(), this);

        // Building or registering the MythicMobs listener may throw when that plugin is absent; an
        // Exception here is caught and a warning is logged ten times instead of aborting enable.
        try {
            pluginManager.registerEvents(new MythicDamageListener(), this);
        } catch (Exception ex) {
            for(int i = 0; i < 10; ++i) {
                this.getLogger().info("MythicMobs 플러그인이 존재하지 않습니다. MythicLibs의 스킬을 사용할 수 없습니다.");
            }
        }

    }

    /**
     * Reads saved clear targets first; the day/week reset message is shown only when
     * dailyWeeklyResetMessage is enabled in the config.
     */
    private void readClearTargets() {
        ClearTarget instance = ClearTarget.getInstance();
        instance.read();
        if (PluginConfig.getInstance().dailyWeeklyResetMessage) {
            instance.showClearDayYesOrNo();
        }

    }

    public void registerSpellListener() {
        Class<?> spellApplyEventClass = SpellUtil.getSpellApplyEventClass();

        // Create and call the spell event once so that its handler list exists
        try {
            // Assumes the first public constructor takes six arguments in this shape; if
            // construction fails with one of the caught exceptions, the call is skipped silently.
            Event event = (Event)spellApplyEventClass.getConstructors()[0].newInstance(null, null, null, 0.0, null, null);
            Bukkit.getPluginManager().callEvent(event);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException ignored) {
        }

        SpellDamageListener spellDamageListener = new SpellDamageListener();
        // The executor runs for every event on the lists it joins and forwards only instances of
        // the spell event class.
        RegisteredListener listener = new RegisteredListener(spellDamageListener, (listener1, event) -> {
            if (SpellUtil.getSpellApplyEventClass().isInstance(event)) {
                spellDamageListener.onSpellDamage(event);
            }

        }, EventPriority.NORMAL, this, false);

        // Joins every handler list that exists at this moment; lists created later do not receive
        // this listener.
        for (HandlerList list : HandlerList.getHandlerLists()) {
            list.register(listener);
        }

    }

    /**
     * The module needs a public no-argument constructor; any reflective failure is printed and the
     * module is neither run nor stored.
     */
    public void loadPlugin(Class<?> pluginClass) {
        try {
            Object plugin = pluginClass.getConstructor().newInstance();
            // Reads the methods declared on the Plugin type itself, so only its hooks are invoked,
            // not extra methods of the module class.
            List<Method> methods = Arrays.asList(Plugin.class.getDeclaredMethods());
            // Sorts ascending by @Priority with 1 as the default, so a hook marked 0 runs before
            // unmarked hooks, which run before one marked 2.
            methods.sort((method1, method2) -> {
                int priority1 = 1;
                int priority2 = 1;
                if (method1.isAnnotationPresent(Priority.class)) {
                    priority1 = method1.getAnnotation(Priority.class).value();
                }

                if (method2.isAnnotationPresent(Priority.class)) {
                    priority2 = method2.getAnnotation(Priority.class).value();
                }

                return Integer.compare(priority1, priority2);
            });

            // Invoke every public abstract (1025) method of Plugin except onDisable, in priority order
            for (Method method : methods) {
                // Default or static methods on Plugin have other modifier values and are skipped
                // as well.
                if (method.getName().equalsIgnoreCase("onDisable") || method.getModifiers() != 1025) {
                    continue;
                }

                method.invoke(plugin);
            }

            // Reached only when every hook returned normally; a hook that throws leaves the module
            // out of the map.
            this.plugins.put(pluginClass.getSimpleName(), (Plugin)plugin);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | InstantiationException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The economy stays null when Vault is not installed or no Economy provider is registered.
     */
    private void setupEconomy() {
        if (this.getServer().getPluginManager().getPlugin("Vault") == null) {
            return;
        }

        RegisteredServiceProvider<Economy> rsp = this.getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp != null) {
            this.economy = rsp.getProvider();
        }

    }

    private void initServices() {
        this.guildAPI = new GuildService();
        this.jobAPI = new CharacterJobApi();
        this.partyAPI = new PartyApiImpl();
        this.questAPI = new QuestApiImpl();
        this.rpgItemAPI = new RpgItemApiImpl();
        this.rpgPlayerAPI = new RPGPlayerManager();
        this.statAPI = new StatAPIImpl();
        this.rpgUserAPI = new RPGUserManager();
        this.rpgSkillAPI = new SkillApiImpl();
    }

    public boolean isBungeeUse() {
        return this.bungeeUse;
    }

    /**
     * The factory comes from the matched BukkitVersion, so every utility API here is the
     * implementation for the running server version.
     */
    private void initApis() {
        UtilAPIFactory factory = bukkitVersion.getFactory();
        this.anvilAPI = factory.createAnvilAPI();
        this.nicknameAPI = factory.createNicknameAPI();
        this.nbtTagAPI = factory.createNBTTabAPI();
        this.hexColorConverter = factory.createHexColorConverter();
        this.skillCastHandler = factory.createSkillCastHandler();
        // The anvil API is registered as a listener, so the factory's implementation must also be
        // a Listener.
        Bukkit.getPluginManager().registerEvents(this.anvilAPI, this);
    }

    private void saveDefaultFile(String fileName) {
        this.saveFileIfMissing(fileName, false);
    }

    /**
     * saveResource is called with replace=false, so it writes the jar copy only when no file
     * exists at that path.
     */
    private void saveFileIfMissing(String fileName, boolean delete) {
        File file = new File(this.getDataFolder() + "/" + fileName);
        // A forced refresh: deleting first makes the exists check fail, so the jar copy always
        // replaces the file.
        if (delete) {
            file.delete();
        }

        if (!file.exists()) {
            this.saveResource(fileName, false);
        }

    }

    public GuildAPI getGuildAPI() {
        return this.guildAPI;
    }

    public JobAPI getJobAPI() {
        return this.jobAPI;
    }

    public PartyAPI getPartyAPI() {
        return this.partyAPI;
    }

    public QuestAPI getQuestAPI() {
        return this.questAPI;
    }

    public RPGItemAPI getRPGItemAPI() {
        return this.rpgItemAPI;
    }

    public RPGPlayerAPI getRPGPlayerAPI() {
        return this.rpgPlayerAPI;
    }

    public StatAPI getStatAPI() {
        return this.statAPI;
    }

    public RPGUserAPI getRPGUserAPI() {
        return this.rpgUserAPI;
    }

    public RPGSkillAPI getRPGSkillAPI() {
        return this.rpgSkillAPI;
    }

    public SkillCastHandler getSkillCastHandler() {
        return this.skillCastHandler;
    }

    public static Logger getPluginLogger() {
        return getInstance().getLogger();
    }

    /**
     * Runs for any command whose executor is this plugin; non-operators are refused at once.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.isOp()) {
            return false;
        } else if (RPGChangeNicknameEvent.isCancelledBukkitShutdown()) {
            sender.sendMessage("§c누군가 닉네임을 변경중입니다. 잠시 후 종료하세요.");
            return false;
        } else {
            // Other plugins can cancel the stop through this event before any state changes.
            RPGSharpStopCommandEvent event = new RPGSharpStopCommandEvent(this, sender);
            Bukkit.getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                return false;
            } else {
                this.stopping = true;
                Logger logger = getPluginLogger();
                (new ArrayList<>(UpgradeUser.getUsers().values())).forEach((user) -> {
                    user.forceGive();
                    user.unregister();
                });
                // Each guild is serialised to JSON and sent so other servers get its latest state.
                GuildLoader.getGuilds().forEach((guild) -> this.socketClient.send(SocketType.GUILD_REFRESH, FileUtil.toJson(guild)));
                Bukkit.getOnlinePlayers().forEach((player) -> {
                    player.closeInventory();
                    logger.log(Level.INFO, player.getName() + "'s close inventory");
                });
                // Deferred to the next tick, so the inventory closes and sends above run before
                // the socket stop command and the shutdown.
                Bukkit.getScheduler().runTask(this, () -> {
                    this.socketClient.send(SocketType.CONSOLE_COMMAND, "stop");
                    Bukkit.shutdown();
                });
                return false;
            }
        }
    }

    @EventHandler(
            priority = EventPriority.LOWEST
    )
    public void onPlayerPreLogin(AsyncPlayerPreLoginEvent e) {
        // The null check is needed because loading becomes null once logins are allowed, and
        // unboxing null would throw.
        if (this.loading != null && this.loading) {
            e.setKickMessage("§c시스템 로드중 입니다.\n§c잠시 후 다시 시도해 주세요.");
            e.setLoginResult(AsyncPlayerPreLoginEvent.Result.KICK_OTHER);
        }

    }

    @EventHandler(
            priority = EventPriority.LOWEST
    )
    public void onServerCommand(ServerCommandEvent e) {
        // Console commands are checked without any permission test.
        if (this.blockReloadCommand(e.getCommand())) {
            e.setCancelled(true);
        }

    }

    @EventHandler(
            priority = EventPriority.LOWEST
    )
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {
        // Only operators' commands are checked; the leading '/' stays in the message but the
        // substring checks below still match.
        if (e.getPlayer().isOp()) {
            if (this.blockReloadCommand(e.getMessage())) {
                e.setCancelled(true);
            }

        }
    }

    /**
     * Returns true when the command should be cancelled; the result depends on a marker file and a
     * case-insensitive substring match.
     */
    private boolean blockReloadCommand(String command) {
        // The mere presence of this file in the data folder turns reload blocking off.
        if ((new File(this.getDataFolderPath() + "/enable reload command.txt")).exists()) {
            return false;
        } else {
            String reload = "BUKKIT:RL";
            String reloadConfirm = "BUKKIT:RL CONFIRM";
            String reload1 = "BUKKIT:RELOAD";
            String reload2 = "RELOAD CONFIRM";
            String reload3 = "RL CONFIRM";
            // Upper-casing makes the match case-insensitive, e.g. "/rl confirm" becomes "/RL
            // CONFIRM".
            String command2 = command.toUpperCase();
            // Any command containing one of these substrings is blocked, so "/bukkit:reload" is
            // blocked while a bare "/rl" matches none and passes.
            if (!command2.contains(reload) && !command2.contains(reloadConfirm) && !command2.contains(reload1) && !command2.contains(reload2) && !command2.contains(reload3)) {
                return false;
            } else {
                getPluginLogger().severe("리로드 명령어를 사용할 수 없습니다.");
                return true;
            }
        }
    }
}
