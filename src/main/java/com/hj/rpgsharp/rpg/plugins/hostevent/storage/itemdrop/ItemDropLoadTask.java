/*
 * Restores a stored item drop event if its file exists. The file is read into an EventItemDrop and
 * put in the loader before start, so listeners treat it as running. It is then started so its
 * Timer resumes from the stored count, and the file is deleted so the same event is not restored
 * twice.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent.storage.itemdrop;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.hostevent.data.EventPaths;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.itemdrop.EventItemDrop;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.itemdrop.EventItemDropLoader;

import java.io.File;

public class ItemDropLoadTask extends EventPaths {

    public static void load() {
        initEventFile("ItemDrop");
        File file = new File(eventFilePath);
        // With no file, nothing was stored and the loader stays empty.
        if (!file.exists()) return;

        EventItemDrop eventItemDrop = FileUtil.read(file, EventItemDrop.class);
        EventItemDropLoader.getInstance().put(eventItemDrop);
        eventItemDrop.start();
        file.delete();
    }
}
