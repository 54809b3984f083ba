/*
 * Keeps every loaded guild in one static map keyed by guild name, and lists, searches, adds, looks
 * up and removes guilds through it. The map sorts names without regard to letter case, so put,
 * getGuild and alreadyName treat "Clan" and "CLAN" as the same guild, and a later put replaces the
 * earlier one. remove sends a GUILD_DELETE message over the socket client, drops the map entry,
 * then deletes the stored copy from the database when it is in use, or else from the guild's JSON
 * file.
 */
package com.hj.rpgsharp.rpg.plugins.guild.objects;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.guild.GuildJoinType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.guild.data.GuildConfigBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class GuildLoader extends GuildConfigBase {

    public static final String CREATE_GUILD_KEY = "길드 생성";
    public static final String CHAT_METADATA = "GuildChat";

    /**
     * With CASE_INSENSITIVE_ORDER, after put of "Clan", getGuild("clan") returns it and
     * alreadyName("CLAN") is true.
     */
    private static final Map<String, Guild> guild = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public static Map<String, Guild> getMap() {
        return guild;
    }

    public static List<Guild> getGuilds(boolean excludeNotPublic) {
        if (excludeNotPublic) {
            return guild.values().stream()
                    .filter(guild -> guild.getJoinType() != GuildJoinType.NOT_PUBLIC).collect(Collectors.toList());
        }
        return new ArrayList<>(guild.values());
    }

    public static List<Guild> getGuilds(String search) {
        // Both sides are upper-cased, so "cl" matches "Clan". Only guilds whose join type is not
        // NOT_PUBLIC are searched, and an empty search returns all of them.
        return getGuilds(true).stream().filter(g -> g.getName().toUpperCase().contains(search.toUpperCase()))
                .collect(Collectors.toList());
    }
    public static List<Guild> getGuilds() {return getGuilds(false);}

    public static void put(Guild guild) {
        getMap().put(guild.getName(), guild);
    }
    public static void remove(Guild guild) {
        RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.GUILD_DELETE, FileUtil.toJson(guild));
        getMap().remove(guild.getName());
        // The early return means the JSON file is only deleted when the database is not in use.
        if (RPGSharpDB.isUse()) {
            FileUtil.delete("Guild", "uuid", guild.getUUID());
            return;
        }

        new File(GUILDS_PATH + "/" + guild.getName() + ".json").delete();
    }

    public static Guild getGuild(String guildName) {
        return getMap().get(guildName);
    }

    public static boolean alreadyName(String guildName) {
        return getMap().containsKey(guildName);
    }
}
