/*
 * Replaces UpgradeLoader's NPC name list with the hex-formatted names from the "NPC 이름" array in
 * UpgradeNPC.json. NpcClickListener opens the menu only for entities whose custom name equals one
 * of these.
 */
package com.hj.rpgsharp.rpg.plugins.upgrade.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.UpgradeLoader;

import java.io.File;
import java.util.List;

public class NpcConfig extends BaseConfig {

    public static void load() {
        setConfigName("UpgradeNPC");
        JsonObject json = FileUtil.read(new File(configPath));
        assert json != null;
        UpgradeLoader.getNPCList().clear();
        List<String> stringList = HexColorUtil.format(FileUtil.getStringList(json.get("NPC 이름").getAsJsonArray()));
        UpgradeLoader.getNPCList().addAll(stringList);
    }
}
