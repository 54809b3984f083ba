/*
 * Fills RequestorListGui's static title and online/offline lore from RequestorGUI.json, nulling
 * them first through resetRequestorGui. It sets the shared FriendConfig path to that file, reads
 * it, applies hex color formatting and turns & codes into §.
 */
package com.hj.rpgsharp.rpg.plugins.friend.config.loader;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;
import com.hj.rpgsharp.rpg.plugins.friend.config.FriendConfig;
import com.hj.rpgsharp.rpg.plugins.friend.gui.RequestorListGui;

import java.io.File;

public class RequestorGuiLoader extends FriendConfig {


    public static void loadRequestorGui() {
        resetRequestorGui();
        setFileName("RequestorGUI");
        JsonObject object = FileUtil.read(new File(filePath));
        assert object != null;
        // RequestorGuiClickListener identifies its GUI by an exact match on this title, so the
        // stored value must be the final formatted string.
        RequestorListGui.title = HexColorUtil.format(object.getAsJsonObject("GUI").get("이름").getAsString()).replace("&","§");
        RequestorListGui.onlineLore = HexColorUtil.format(FileUtil.getStringList(object.get("온라인 로어").getAsJsonArray()));
        RequestorListGui.offlineLore = HexColorUtil.format(FileUtil.getStringList(object.get("오프라인 로어").getAsJsonArray()));
    }

    public static void resetRequestorGui() {
        RequestorListGui.title = null;
        RequestorListGui.onlineLore = null;
        RequestorListGui.offlineLore = null;
    }

}
