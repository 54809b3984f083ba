/*
 * Shared path state for the slot loaders, pointing at one JSON file in the Equipment data folder.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.loaders;

import com.hj.rpgsharp.RPGSharpPlugin;

public class SlotLoader {

    protected static final String folderName = "Equipment";

    protected static String slotName = "";

    protected static String filePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + folderName + "/" + slotName + ".json";

    /**
     * Static, so every subclass shares one path; each load sets it just before reading.
     */
    protected static void setSlotName(String slotName) {
        SlotLoader.slotName = slotName;
        filePath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/" + folderName + "/" + slotName + ".json";
    }
}
