/*
 * Shared static state for the event classes: the folder name and the current event's name and file
 * path, which initEventFile sets.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent.data;

import com.hj.rpgsharp.RPGSharpPlugin;

public class EventPaths {

    protected static final String folderName = "HostEvent";

    /**
     * These fields are static, so each call to initEventFile replaces the name and path for every
     * subclass.
     */
    protected static String eventName;
    protected static String eventFilePath;

    // Points eventFilePath at <data folder>\HostEvent\<eventName>.json
    protected static void initEventFile(String eventName) {
        EventPaths.eventName = eventName;
        eventFilePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + folderName + "/" + EventPaths.eventName + ".json";
    }
}
