/*
 * Keeps the set of collection names, each backed by a folder inside "Database" under the plugin's
 * data folder, and creates or deletes those folders on request. The set starts with fixed names
 * plus the quest condition class names found in the plugin jar.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

public class DBCollection {

    private static final Set<String> COLLECTIONS = new HashSet<>(Arrays.asList(
            "RPGPlayer",
            "RPGUser",
            "Guild",
            "Monster",
            "Postbox",
            "Quest",
            "QuestDialogue",
            "QuestReward",
            "RPGItem",
            "Shop",
            "Skill",
            "Stat",
            "Upgrade",
            "AccountChest",
            "CharacterChest",
            "Area"));

    static {
        // Runs on first use of this class and scans the plugin jar, so the plugin instance must
        // already exist by then; the class named Condition is left out.
        COLLECTIONS.addAll(RPGSharpAPI
                .getClassNames(RPGSharpPlugin.getInstance().getJarFile(), "com.hj.rpgsharp.rpg.plugins.quest.objects.conditions")
                .stream()
                .filter(name -> !name.equals("Condition"))
                .collect(Collectors.toList()));
    }

    /**
     * Returns the live set, so changes made by callers also change what updateAll creates.
     */
    public static Set<String> getCollections() {
        return COLLECTIONS;
    }

    public static void updateAll() {
        COLLECTIONS.forEach(DBCollection::createDirectory);
    }

    public static void addCollection(String collection) {
        addCollection(collection, false);
    }

    public static void addCollection(String collection, boolean create) {
        COLLECTIONS.add(collection);
        if (create)createDirectory(collection);
    }

    public static void removeCollection(String collection) {
        COLLECTIONS.remove(collection);
        String dataPath = RPGSharpPlugin.getInstance().getDataFolder().getPath() + "/Database";
        // File.delete removes a folder only when it is empty, and its result is not checked. A
        // folder that still holds files stays on disk while its name leaves the set.
        new File(dataPath + "/" +collection).delete();
    }

    private static void createDirectory(String collection) {
        String dataPath = RPGSharpPlugin.getInstance().getDataFolder().getPath() + "/Database";
        File file = new File(dataPath + "/" +collection);
        if (!file.exists()) file.mkdirs();
    }
}
