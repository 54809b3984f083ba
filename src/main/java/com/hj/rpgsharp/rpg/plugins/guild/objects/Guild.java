/*
 * Holds one guild's state in memory: its leader, deputy, join mode, member and sign-up nickname
 * sets, level and exp, money, size limits and per-stat levels. Almost every mutator calls
 * refreshAllServer, which sends the whole guild as JSON over the socket, while write persists it
 * through GuildSaver to a file named after the guild. Membership changes also update each player's
 * stored guild name: directly for players loaded here, over the socket for players online
 * elsewhere, or by loading the saved character for offline players. Exp gain feeds levelUp, which
 * climbs as many levels as the exp covers and fires a cancellable event for each one.
 */
package com.hj.rpgsharp.rpg.plugins.guild.objects;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.guild.GuildJoinType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.GuildMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.guild.GuildLevelUpEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketClient;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.CustomExp;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.guild.gui.GuildInfoMenu;
import com.hj.rpgsharp.rpg.plugins.guild.data.GuildConfigBase;
import com.hj.rpgsharp.rpg.plugins.guild.data.saver.GuildSaver;
import com.hj.rpgsharp.rpg.plugins.stat.objects.Stat;
import com.hj.rpgsharp.rpg.plugins.stat.objects.StatLoader;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Guild {

    /**
     * Fixed cap that the sign-up menu checks against the raw member set; it is separate from
     * maxMemberSize.
     */
    public static final int MAX_MEMBER = 36;

    //String
    private final String uuid = UUID.randomUUID().toString();
    /**
     * The name is also the file name used by getFile and the value players store as their guild
     * name.
     */
    private String name;
    private String leader;
    private String deputyLeader;
    private GuildJoinType joinType;
    private String description;

    //Sets
    private Set<String> members;
    /**
     * These are nicknames of players who applied and are waiting for a shown accept or reject.
     */
    private Set<String> signUps;

    //int, double
    private int level;
    private double exp;
    private double maxExp;
    private double money;
    private int maxMemberSize;
    /**
     * Exp needed to leave the current level; it is reloaded from the guild exp table on each
     * level-up.
     */
    private int limitLevel;

    //Maps
    private final Map<String, Integer> statLevel;

    /**
     * The guild starts at level 1 with that level's exp requirement and the configured member
     * limit, its leader is already a member, and every custom stat is seeded at level 0.
     */
    public Guild(String leader, String guildName) {
        this.name = guildName;
        this.leader = leader;
        this.deputyLeader = "";
        this.joinType = GuildJoinType.SIGN_UP;
        this.description = "";
        this.members = new HashSet<>();
        this.signUps = new HashSet<>();

        this.level = 1;
        this.exp = 0;
        this.maxExp = CustomExp.getInstance().getGuildMap().get(this.level);
        this.maxMemberSize = PluginConfig.getInstance().guildMaxMembers;
        this.limitLevel = 0;
        this.statLevel = new HashMap<>();

        this.members.add(leader);

        StatLoader.getCustomNames().forEach(statName -> this.statLevel.put(statName, 0));
    }

    public void setMembers(Set<String> members) {
        // The given set is stored as is, not copied.
        this.members = members;
        refreshAllServer();
    }

    public void setSignUps(Set<String> signUps) {
        this.signUps = signUps;
        refreshAllServer();
    }

    /**
     * This sums level times per-level value over every stat, ignoring stats whose value is zero or
     * negative. For example, a stat worth 2.5 at guild level 4 adds 10.
     */
    public double getStatValue(StatType statType) {
        double value = 0;

        for (Stat stat : StatLoader.getStatList()) {
            double statValue = stat.getStat(statType);
            value += statValue > 0 ? (getStatLevel(stat.getName(false)) * statValue) : 0;
        }

        return value;
    }

    public boolean isLeader(Player p) {
        String t = RPGPlayerLoader.getRPGPlayer(p).getNickname();
        // Nicknames are compared ignoring case, as in the other role checks.
        return leader.equalsIgnoreCase(t);
    }

    public boolean isLeader(String t) {
        return leader.equalsIgnoreCase(t);
    }

    public boolean isDeputyLeader(Player p) {
        String t = RPGPlayerLoader.getRPGPlayer(p).getNickname();
        return deputyLeader.equalsIgnoreCase(t);
    }

    public boolean isDeputyLeader(String t) {
        return deputyLeader.equalsIgnoreCase(t);
    }

    public boolean hasMember(String t) {
        // This check ignores case, unlike addMember and removeMember, which use exact set
        // equality.
        return getMembers().stream().anyMatch(s -> s.equalsIgnoreCase(t));
    }

    //Strings
    public String getUUID() {
        return uuid;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getDeputyLeader() {
        return deputyLeader;
    }

    public void setDeputyLeader(String deputyLeader) {
        this.deputyLeader = deputyLeader;
        refreshAllServer();
    }

    public GuildJoinType getJoinType() {
        return joinType;
    }

    public void changeJoinType() {
        // The join mode cycles IMMEDIATE to SIGN_UP to NOT_PUBLIC; NOT_PUBLIC and any other value
        // go back to IMMEDIATE.
        switch (joinType) {
            case IMMEDIATE:
                setJoinType(GuildJoinType.SIGN_UP);
                break;
            case SIGN_UP:
                setJoinType(GuildJoinType.NOT_PUBLIC);
                break;
            default:
                setJoinType(GuildJoinType.IMMEDIATE);
                break;
        }
    }

    public void setJoinType(GuildJoinType joinType) {
        this.joinType = joinType;
        refreshAllServer();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Later getFile calls use the new name, so the file path follows the name.
        this.name = name;
        refreshAllServer();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        refreshAllServer();
    }

    //Lists
    public List<String> getMembers() {
        // Returns a sorted copy with the leader first, then the deputy, then everyone else; the
        // order within the last group is not defined.
        return members.stream().sorted(Comparator.comparing(s -> {
            if (isLeader(s)) {
                return 0;
            } else if (isDeputyLeader(s)) {
                return 1;
            }
            return 2;
        })).collect(Collectors.toList());
    }

    public List<String> getSignUps() {
        return new ArrayList<>(signUps);
    }

    /**
     * These getters return the live sets, so changes made through them skip refreshAllServer and
     * saving, and the caller must do both.
     */
    public Set<String> getOriginalMembers() {
        return members;
    }

    public Set<String> getOriginalSignUps() {
        return signUps;
    }

    public List<RPGPlayer> getOnlineMembers() {
        // Players online on another server have no local RPGPlayer and are dropped by the nonNull
        // filter.
        return getMembers().stream().filter(PlayerUtil::isOnline).map(name -> RPGPlayerLoader.getRPGPlayer((Object) name)).filter(Objects::nonNull).collect(Collectors.toList());
    }

    public List<RPGPlayer> getOfflineMembers() {
        // Each offline member's character is read synchronously from storage.
        return getMembers().stream().filter(s -> !PlayerUtil.isOnline(s)).map(s -> CharacterLoader.read(CharacterLoader.getUUID(s), s)).collect(Collectors.toList());
    }

    public boolean addMember(String name) {
        // A duplicate name returns false with no side effects.
        if (!members.add(name)) return false;
        refreshAllServer();

        String uuid = CharacterLoader.getUUID(name);
        if (PlayerUtil.isOnline(name)) {
            RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer((Object) name);

            if (rpgPlayer == null) {
                // The name is online but not loaded here, so the server holding the player is
                // asked over the socket, with the message "uuid;guildName".
                getSocketClient().send(SocketType.GUILD_ADD_MEMBER, uuid + ";" + this.name);
            } else {
                rpgPlayer.setGuildName(this.name);
                rpgPlayer.write();
            }
        } else {
            // An offline player's saved character is loaded, updated and written back
            // synchronously.
            RPGPlayer rpgPlayer = CharacterLoader.read(uuid, name);
            rpgPlayer.setGuildName(this.name);
            rpgPlayer.write();
        }

        return true;
    }

    public boolean removeMember(String name) {
        // A name that is not in the set returns false with no side effects.
        if (!members.remove(name)) return false;
        refreshAllServer();

        String uuid = CharacterLoader.getUUID(name);
        if (PlayerUtil.isOnline(name)) {
            RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer((Object) name);

            if (rpgPlayer == null) {
                getSocketClient().send(SocketType.GUILD_REMOVE_MEMBER, uuid);
            } else {
                Player p = rpgPlayer.toPlayer();
                Inventory inventory = p.getOpenInventory().getTopInventory();
                // A removed member viewing the guild info menu has it closed.
                if (inventory != null && inventory.getHolder() instanceof GuildInfoMenu)
                    p.closeInventory();

                rpgPlayer.setGuildName(null);
                rpgPlayer.write();
            }
        } else {
            // Unlike addMember, the offline update here is asynchronous.
            CharacterLoader.readAsync(name).thenAcceptAsync((character) -> {
                character.setGuildName(null);
                character.write();
            });
        }
        return true;
    }

    public void addSignUp(String name) {
        signUps.add(name);
        refreshAllServer();
    }

    public void removeSignUp(String name) {
        signUps.remove(name);
        refreshAllServer();
    }

    public void clearSignUp() {
        signUps.clear();
        refreshAllServer();
    }

    //ints
    public int getLevel() {
        return level;
    }

    public void addLevel(int amount) {
        setLevel(getLevel() + amount);
    }

    public void setLevel(int level) {
        this.level = level;
        refreshAllServer();
    }

    public double getExp() {
        return exp;
    }

    public void setExp(double amount) {
        // Negative amounts are clamped to 0.
        if (amount <= 0) {
            amount = 0;
        }

        this.exp = amount;
        // A save happens here only when no level-up is due; otherwise levelUp saves after it has
        // climbed.
        if (this.exp < this.maxExp) {
            write();
        }

        levelUp();
        refreshAllServer();
    }

    public void addExp(double amount) {
        setExp(exp + amount);
    }

    public void removeExp(double amount) {
        setExp(exp - amount);
    }

    public double getMaxExp() {
        return maxExp;
    }

    public void setMaxExp(double maxExp) {
        this.maxExp = maxExp;
        refreshAllServer();
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        // The balance is clamped at 0, so removing 80 from 50 leaves 0.
        if (money <= 0) {
            money = 0;
        }
        this.money = money;
        refreshAllServer();
    }

    public void addMoney(double money) {
        setMoney(getMoney() + money);
    }

    public void removeMoney(double money) {
        setMoney(getMoney() - money);
    }

    public int getMaxMemberSize() {
        return maxMemberSize;
    }

    public void setMaxMemberSize(int amount) {
        // The limit is clamped at 0.
        if (amount < 0) {
            amount = 0;
        }

        maxMemberSize = amount;
        refreshAllServer();
    }

    public void addMaxMemberSize(int amount) {
        setMaxMemberSize(getMaxMemberSize() + amount);
    }

    public void removeMaxMemberSize(int amount) {
        setMaxMemberSize(getMaxMemberSize() - amount);
    }

    public int getLimitLevel() {
        return limitLevel;
    }

    public void setLimitLevel(int limitLevel) {
        this.limitLevel = limitLevel;
        refreshAllServer();
    }

    //Maps
    public int getStatLevel(String statName) {
        // A stat missing from the map is first passed to StatLoader.checkRemoveNullStat and then
        // added at 0, so this getter can trigger a refresh.
        if (!statLevel.containsKey(statName)) {
            StatLoader.checkRemoveNullStat(statName, statLevel);
            this.statLevel.put(statName, 0);
            refreshAllServer();
        }

        return statLevel.get(statName);
    }

    public void setStatLevel(String statName, int i) {
        statLevel.put(statName, i);
        refreshAllServer();

        SocketClient socketClient = getSocketClient();
        // Other servers are told which stat changed with "statName;guildName".
        socketClient.send(SocketType.GUILD_STAT_UP, statName + ";" + this.name);

        // HP and walk speed are reloaded for every online member loaded here after the change.
        getOnlineMembers().forEach(rpgPlayer -> {
            rpgPlayer.reloadHP();
            rpgPlayer.reloadWalkSpeed();
        });
    }

    public void addStatLevel(String statName, int i) {
        setStatLevel(statName, getStatLevel(statName) + i);
    }

    //--유틸--------------------------------------------------------

    public void levelUp() {
        // At or beyond the last level in the guild exp table, leftover exp is reset to 0 instead
        // of levelling.
        if (getLevel() >= CustomExp.getInstance().getGuildMap().size() && getExp() > 0) {
            setExp(0);
            return;
        }

        if (getExp() < getMaxExp()) {
            return;
        }

        // A cancelled event stops the climb and leaves exp at or above maxExp.
        GuildLevelUpEvent event = new GuildLevelUpEvent(this, level, (level + 1));
        Bukkit.getPluginManager().callEvent(event);

        if (event.isCancelled()) return;

        // The fields are changed directly, so the setExp that called this sends the refresh
        // afterwards.
        exp -= maxExp;

        maxExp = CustomExp.getInstance().getGuildMap().get(++level);

        String message = GuildMessage.LEVEL_UP.getMessage().replace("<level>", String.valueOf(level));

        // The method recurses while exp still covers the next level, so only the final level is
        // announced and saved. For example, at level 3 with 250 exp, maxExp 100 and a next
        // requirement of 120, it goes to level 4 with 150 exp, then to level 5 with 30 exp.
        if (getExp() >= getMaxExp()) {
            levelUp();
        } else {
            broadcast(message);
            write();
        }
    }

    private boolean isMember(Player p) {
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(p);
        if (rpgPlayer == null) return false;

        Guild guild = rpgPlayer.getGuild();
        if (guild == null) return false;

        // This matches the player's current guild by id against this instance, so a name still
        // listed here but resolving elsewhere is excluded.
        return guild != null && guild.getUUID().equals(uuid);
    }

    public void broadcast(BaseComponent[] t) {
        getOnlineRecipientPlayers().forEach(m -> m.spigot().sendMessage(t));
    }

    public void broadcast(TextComponent[] t) {
        getOnlineRecipientPlayers().forEach(m -> m.spigot().sendMessage(t));
    }

    public void broadcast(BaseComponent t) {
        getOnlineRecipientPlayers().forEach(m -> m.spigot().sendMessage(t));
    }

    public void broadcast(TextComponent t) {
        getOnlineRecipientPlayers().forEach(m -> m.spigot().sendMessage(t));
    }

    public void broadcast(String t) {
        getOnlineRecipientPlayers().forEach(m -> m.sendMessage(t));
    }

    public void broadcast(GuildMessage gm, Player t) {
        getOnlineRecipientPlayers().forEach(m -> gm.sendMessage(m, t));
    }

    public void broadcast(GuildMessage gm, String t) {
        getOnlineRecipientPlayers().forEach(m -> gm.sendMessage(m, t));
    }

    public void broadcast(GuildMessage gm, Player s, String t) {
        getOnlineRecipientPlayers().forEach(m -> gm.sendMessage(m, s, t));
    }

    /**
     * Names with no player on this server, or whose player does not resolve to this guild, are
     * skipped.
     */
    private List<Player> getOnlineRecipientPlayers() {
        List<Player> result = new ArrayList<>();
        for (String name : getMembers()) {
            Player p = Bukkit.getPlayer(name);
            if (p == null || !isMember(p)) continue;

            result.add(p);
        }
        return result;
    }

    /**
     * Open GuildInfoMenu views of online members are redrawn.
     */
    public void updateToOpenMenuPlayers() {
        for (RPGPlayer rpgPlayer : getOnlineMembers()) {
            Inventory inventory = rpgPlayer.toPlayer().getOpenInventory().getTopInventory();
            if (inventory == null) continue;

            InventoryHolder inventoryHolder = inventory.getHolder();
            if (inventoryHolder instanceof GuildInfoMenu) {
                ((GuildInfoMenu) inventoryHolder).refresh();
            }
        }
    }

    public File getFile() {
        // Files live under GUILDS_PATH as "<name>.json".
        return new File(GuildConfigBase.GUILDS_PATH + "/" + name + ".json");
    }

    public void register() {
        GuildLoader.put(this);
    }

    public void unregister() {
        GuildLoader.remove(this);
    }

    public void write() {
        GuildSaver.saveGuild(this);
    }

    public void write(boolean sync) {
        GuildSaver.saveGuild(this, sync);
    }

    public void refreshAllServer() {
        // Each call sends a full JSON snapshot, so a chain of setters sends one message per
        // change.
        getSocketClient().send(SocketType.GUILD_REFRESH, FileUtil.toJson(this));
    }

    private SocketClient getSocketClient() {
        return RPGSharpPlugin.getInstance().getSocketClient();
    }
}
