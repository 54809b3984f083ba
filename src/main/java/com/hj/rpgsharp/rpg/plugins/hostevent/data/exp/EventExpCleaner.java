package com.hj.rpgsharp.rpg.plugins.hostevent.data.exp;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.plugins.hostevent.data.EventPaths;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.exp.EventExpLoader;

import java.io.File;

public class EventExpCleaner extends EventPaths {

    // Saves the running exp event to HostEvent/Exp.json, so that EventExpReader resumes it on the next start
    public static void clean() {
        // initEventFile sets eventFilePath, so it must run before the File is built.
        initEventFile("Exp");
        File file = new File(eventFilePath);

        FileUtil.write(file, EventExpLoader.getInstance().getEvent());
    }
}
