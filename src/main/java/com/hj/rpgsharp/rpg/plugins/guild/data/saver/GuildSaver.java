/*
 * Saves guilds either through FileUtil's database write, passing the Guild directory name, the
 * "uuid" field name and the update flag, or as one JSON file per guild under GUILDS_PATH.
 */
package com.hj.rpgsharp.rpg.plugins.guild.data.saver;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.guild.data.GuildConfigBase;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildLoader;

import java.io.File;

public class GuildSaver extends GuildConfigBase {

    public static void saveAllGuilds() {
        for(Guild guild: GuildLoader.getGuilds()) {
            // Every guild here is written in update mode, while the one-argument saveGuild passes
            // false.
            saveGuild(guild, true);
        }
    }

    // Writes to the database when it is in use, otherwise to a JSON file per guild
    public static void saveGuild(Guild guild, boolean update) {
        if(RPGSharpDB.isUse()) {
            FileUtil.write(guild, DIRECTORY_NAME, "uuid", update);
        } else {
            // The update flag only matters in the database branch. A name that is null or empty,
            // or that holds a slash, backslash, colon or NUL, is skipped without a write, so "A/B"
            // is never saved.
            if(!isPlainFileName(guild.getName())) return;
            FileUtil.write(new File(GUILDS_PATH + "/" + guild.getName() + ".json"), guild);
        }
    }

    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty()
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf(':') < 0
                && name.indexOf('\0') < 0;
    }

    public static void saveGuild(Guild guild) {
        saveGuild(guild, false);
    }

}
