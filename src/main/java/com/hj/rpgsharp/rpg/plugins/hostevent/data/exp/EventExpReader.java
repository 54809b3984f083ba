/*
 * Resumes a saved exp event. If the Exp event file exists, it is parsed, registered with the
 * loader and started, then deleted so the next read does not resume it again.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent.data.exp;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.hostevent.data.EventPaths;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.exp.EventExp;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.exp.EventExpLoader;

import java.io.File;

public class EventExpReader extends EventPaths {

    public static void read() {
        initEventFile("Exp");
        File file = new File(eventFilePath);
        if (!file.exists()) return;

        EventExp eventExp = FileUtil.read(file, EventExp.class);
        EventExpLoader.getInstance().put(eventExp);
        eventExp.start();
        file.delete();
    }
}
