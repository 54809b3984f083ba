package com.hj.rpgsharp.rpg.plugins.hostevent.core.handler;

import com.hj.rpgsharp.rpg.plugins.hostevent.objects.exp.EventExpLoader;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.itemdrop.EventItemDropLoader;

public class HostEventHandler {

    // Creates the host event loaders (and their boss bars) on the main thread
    public static void initialize() {
        // getInstance is called only for its side effect of creating the loader.
        EventExpLoader.getInstance();
        EventItemDropLoader.getInstance();
    }
}
