/*
 * Declares quest lookup by name and listing of all quests.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;

import java.util.List;

public interface QuestAPI {
    Quest getQuest(String name);

    List<Quest> getQuests();
}
