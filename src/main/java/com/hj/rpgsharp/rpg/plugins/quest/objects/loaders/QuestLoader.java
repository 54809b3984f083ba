/*
 * Keeps a static registry of quests keyed by quest name, with lookup by name and list views of the
 * quests and their names.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.loaders;

import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestLoader {
    private static final Map<String, Quest> quest = new HashMap<>();

    public static Map<String, Quest> getMap() {
        return quest;
    }

    public static void put(Quest quest) {
        QuestLoader.quest.put(quest.getName(), quest);
    }

    /**
     * Builds a new list on each call, so changes to it do not touch the registry. The order
     * follows the HashMap and is not fixed.
     */
    public static List<Quest> getQuests() {
        return new ArrayList<>(quest.values());
    }

    public static List<String> getQuestNames() {
        return new ArrayList<>(quest.keySet());
    }

    public static Quest getQuest(String name) {
        return quest.get(name);
    }
}
