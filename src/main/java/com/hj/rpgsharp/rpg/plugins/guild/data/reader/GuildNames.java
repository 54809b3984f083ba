/*
 * Rebuilds the guild registry. The map is cleared first, then guilds are registered from the
 * database when it is in use, or else from every .json file in the guilds folder.
 */
package com.hj.rpgsharp.rpg.plugins.guild.data.reader;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.guild.data.GuildConfigBase;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildLoader;

import java.io.File;

// 저장된 길드 불러오기 (DB 컬렉션 Guild 또는 Guild/Guilds/<이름>.json)
public class GuildNames extends GuildConfigBase {

    public static void read() {
        GuildLoader.getMap().clear();
        if (RPGSharpDB.isUse()) {
            FileUtil.read(Guild.class, DIRECTORY_NAME, true).forEach(Guild::register);
            return;
        }
        File[] files = new File(GUILDS_PATH).listFiles((dir, name) -> name.endsWith(".json"));
        // listFiles returns null when the folder is missing or is not a directory, which leaves
        // the registry empty.
        if (files == null) return;
        for (File file : files) {
            Guild guild = FileUtil.read(file, Guild.class);
            // Files that read back as null are skipped instead of registered.
            if (guild != null) guild.register();
        }
    }
}
