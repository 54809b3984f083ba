/*
 * Writes the loader's current item drop event, including its timerTime, to the file path that
 * ItemDropLoadTask reads.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent.storage.itemdrop;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.hostevent.data.EventPaths;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.itemdrop.EventItemDropLoader;

import java.io.File;

public class ItemDropSaveTask extends EventPaths {

    public static void save() {
        initEventFile("ItemDrop");
        File file = new File(eventFilePath);

        // The Timer updates timerTime on every run, so the written count matches the last shown
        // update.
        FileUtil.write(file, EventItemDropLoader.getInstance().getEvent());
    }
}
