/*
 * read clears the shared names set and refills it from the 목록 array, so a reload replaces the set
 * instead of appending to it, and duplicate entries collapse into one.
 */
package com.hj.rpgsharp.rpg.plugins.guild.data.reader;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.guild.data.GuildConfigBase;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

// 길드 이름 목록 (GuildNames.json)
public class GuildBlackWords extends GuildConfigBase {

    /**
     * Public and static, so every caller sees whatever the last read filled in.
     */
    public static final Set<String> names = new HashSet<>();

    public static void read() {
        names.clear();
        setFileName("GuildNames");
        JsonObject file = FileUtil.read(new File(FILE_PATH));
        assert file != null;
        names.addAll(FileUtil.getStringList(file.get("목록").getAsJsonArray()));
    }
}
