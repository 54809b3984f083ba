/*
 * Fills FriendListGui's static title and online/offline lore from FriendGUI.json in the friend
 * data folder, applying hex color formatting and turning & codes into §. loadGui nulls all three
 * fields through resetGui first, then points the shared FriendConfig path at the file and reads
 * it.
 */
package com.hj.rpgsharp.rpg.plugins.friend.config.loader;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.plugins.friend.config.FriendConfig;
import com.hj.rpgsharp.rpg.plugins.friend.gui.FriendListGui;

import java.io.File;

public class FriendGuiLoader extends FriendConfig {


    public static void loadGui() {
        resetGui();
        // setFileName rewrites the static filePath shared by every FriendConfig subclass, so the
        // read has to follow it directly.
        setFileName("FriendGUI");
        JsonObject object = FileUtil.read(new File(filePath));
        assert object != null;
        // FriendGuiClickListener matches the open view's title against this exact value, so it
        // must hold the formatted, §-coded text.
        FriendListGui.title = HexColorUtil.format(object.getAsJsonObject("GUI").get("이름").getAsString()).replace("&","§");
        FriendListGui.onlineLore = HexColorUtil.format(FileUtil.getStringList(object.get("온라인 로어").getAsJsonArray()));
        FriendListGui.offlineLore = HexColorUtil.format(FileUtil.getStringList(object.get("오프라인 로어").getAsJsonArray()));
    }

    public static void resetGui() {
        FriendListGui.title = null;
        FriendListGui.onlineLore = null;
        FriendListGui.offlineLore = null;
    }


}
