/*
 * Tracks one player's quest state: active quests with their condition ids, a progress count per
 * condition id, and the names of finished quests grouped by QuestType. addQuest seeds each
 * condition count at zero, progress code raises counts through addCount or setCount, and
 * removeQuest drops both the quest and its counts. Counts are keyed by condition id alone, so two
 * active quests that share an id also share one counter. getConditions and getCount hand out the
 * live maps, so a caller's edits change this state directly.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.quest.QuestType;
import com.hj.rpgsharp.rpg.plugins.quest.objects.dialogue.Dialogue;
import com.hj.rpgsharp.rpg.plugins.quest.objects.loaders.QuestLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public class PlayerQuest {

    private final Map<String, List<String>> quests = new HashMap<>(); // Quest name, List<String> 조건 ids
    private final Map<String, Integer> counts = new HashMap<>();
    /**
     * Holds one list for every QuestType except REPEAT, so getCompleteQuests(REPEAT) returns null.
     */
    private final Map<QuestType, List<String>> completeQuests = new HashMap<>();

    public PlayerQuest(){
        for(QuestType type : QuestType.values()){
            if(type == QuestType.REPEAT) continue;
            completeQuests.put(type, new ArrayList<>());
        }
    }

    /**
     * Stores a copy of the quest's id list so that addConditionID does not alter the Quest; adding
     * a quest that is already active resets its counts to zero.
     */
    public void addQuest(final Quest quest){
        quests.put(quest.getName(), new ArrayList<>(quest.getConditionIdList()));
        for(String id : quest.getConditionIdList()){
            counts.put(id, 0);
        }
    }

    public void removeQuest(final Quest quest){
        quest.getConditionIdList().forEach(id -> getCount().remove(id));
        quests.remove(quest.getName());
    }

    public List<String> getQuestNames(){
        return new ArrayList<>(quests.keySet());
    }

    public boolean isEmpty(){
        return quests.isEmpty();
    }

    public int size(){
        return quests.size();
    }

    public List<Quest> getQuests(){
        return quests.keySet().stream().map(QuestLoader::getQuest).collect(Collectors.toList());
    }

    /**
     * Quest does not override equals, so this compares by identity against the objects QuestLoader
     * returns for the stored names.
     */
    public boolean hasQuest(final Quest quest){
        return getQuests().contains(quest);
    }

    /**
     * An active quest gets the progress-aware dialogue, which becomes the completion dialogue once
     * it is cleared; any other quest gets its starting dialogue.
     */
    public Dialogue getDialogue(Player player, final Quest quest){
        return hasQuest(quest) ? quest.getDialogue(player) : quest.getDialogue();
    }

    public Map<String, List<String>> getConditions(){
        return quests;
    }

    public Map<String, Integer> getCount(){
        return counts;
    }

    public List<String> getCompleteQuests(final QuestType questType){
        return completeQuests.get(questType);
    }

    public List<String> getCompleteQuests(){
        List<String> list = new ArrayList<>();
        for(QuestType type : completeQuests.keySet()){
            list.addAll(completeQuests.get(type));
        }
        return list;
    }

    /**
     * REPEAT quests are never reported complete, and they have no list to look in.
     */
    public boolean hasComplete(final Quest quest){
        if(quest.getType() == QuestType.REPEAT) return false;
        return getCompleteQuests(quest.getType()).contains(quest.getName());
    }

    public void addComplete(final Quest quest){
        getCompleteQuests(quest.getType()).add(quest.getName());
    }

    public void removeComplete(final Quest quest){
        getCompleteQuests(quest.getType()).remove(quest.getName());
    }

    public void setCount(final String conditionId, final int amount){
        counts.put(conditionId, amount);
    }

    /**
     * The id must already have a count, because unboxing a missing entry throws
     * NullPointerException; for example, a count of 3 plus 2 stores 5.
     */
    public void addCount(final String conditionId, final int amount){
        setCount(conditionId, getCount().get(conditionId) + amount);
    }

    /**
     * questName must be active; the stored list is changed in place, and no count is created for
     * the new id.
     */
    public void addConditionID(final String questName, final String conditionId){
        List<String> list = quests.get(questName);
        list.add(conditionId);
        quests.put(questName, list);
    }

    public int getCount(final String conditionId){
        return counts.get(conditionId);
    }
}
