/*
 * Keeps a static registry of dialogues keyed by id. Putting a dialogue whose id already exists
 * replaces the old entry, and a lookup of an unknown id returns null.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects.loaders;

import com.hj.rpgsharp.rpg.plugins.quest.objects.dialogue.Dialogue;

import java.util.HashMap;
import java.util.Map;

public class DialogueLoader {
    private static final Map<String, Dialogue> dialogueMap = new HashMap<>();

    public static Map<String, Dialogue> getMap() {
        return dialogueMap;
    }

    public static void put(Dialogue dialogue) {
        dialogueMap.put(dialogue.getId(), dialogue);
    }

    public static Dialogue getDialogue(String id) {
        return dialogueMap.get(id);
    }
}
