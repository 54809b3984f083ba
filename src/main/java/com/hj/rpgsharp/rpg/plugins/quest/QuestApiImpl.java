/*
 * Implements QuestAPI by passing each lookup, either one quest by name or the full list, straight
 * to the static QuestLoader with no caching of its own.
 */
package com.hj.rpgsharp.rpg.plugins.quest;

import com.hj.rpgsharp.rpg.apis.rpgsharp.QuestAPI;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.QuestLoader;

import java.util.List;

public class QuestApiImpl implements QuestAPI {

    @Override
    public Quest getQuest(String name) {
        return QuestLoader.getQuest(name);
    }

    @Override
    public List<Quest> getQuests() {
        return QuestLoader.getQuests();
    }

}
