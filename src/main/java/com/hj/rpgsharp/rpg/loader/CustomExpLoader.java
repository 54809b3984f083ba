/*
 * Reloads the experience tables from CustomExp.json in the data folder into the guild and player
 * maps of the CustomExp singleton. It then sets the max experience of each loaded guild and each
 * registered character from the table entry for its current level.
 */
package com.hj.rpgsharp.rpg.loader;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.objects.CustomExp;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildLoader;

import java.io.File;
import java.util.Map;

public class CustomExpLoader {

    /**
     * Top-level JSON keys that hold the guild table and the player table.
     */
    private static final String GUILD_KEY  = "길드";
    private static final String PLAYER_KEY = "플레이어";

    public static void loadCustomExp() {
        String     path = RPGSharpPlugin.getInstance().getDataFolderPath() + "/CustomExp.json";
        JsonObject json = FileUtil.read(new File(path));
        assert json != null;

        CustomExp instance = CustomExp.getInstance();
        Map<Integer, Double> guildExpMap  = instance.getGuildMap();
        Map<Integer, Double> playerExpMap = instance.getPlayerMap();
        // The maps are cleared first, so levels removed from the file do not survive a reload.
        guildExpMap.clear();   playerExpMap.clear();

        readExpTable(json.getAsJsonObject(GUILD_KEY),  guildExpMap );
        readExpTable(json.getAsJsonObject(PLAYER_KEY), playerExpMap);

        for (Guild       guild  : GuildLoader.getGuilds()         ) { guild.setMaxExp (guildExpMap .get(guild .getLevel())); }
        for (RPGPlayer   player : RPGPlayerLoader.getMap().values()) { player.setMaxExp(playerExpMap.get(player.getLevel())); }
    }

    /**
     * Each key is a level number written as text, and its value is that level's max experience;
     * for example, key "5" with 120.0 puts 5 → 120.0. A key that is not an integer makes parseInt
     * throw NumberFormatException.
     */
    private static void readExpTable(JsonObject expTable, Map<Integer, Double> expMap) {
        FileUtil.getKeys(expTable).forEach(level -> {
            int    lv  = Integer.parseInt(level);
            double exp = expTable.get(level).getAsDouble();
            expMap.put(lv, exp);
        });
    }
}
