/*
 * Non-cancellable Bukkit event reporting progress on a player's quest. It carries the Quest, the
 * player's PlayerQuest record, and a count with its maximum, all fixed at construction.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.quest;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.quest.objects.PlayerQuest;
import com.hj.rpgsharp.rpg.plugins.quest.objects.Quest;

import org.bukkit.event.HandlerList;

public class QuestProceedEvent extends QuestEvent {
    private final PlayerQuest playerQuest;
    /**
     * Count and maxCount are stored as given; nothing here keeps count within 0 to maxCount.
     */
    private final int count;
    private final int maxCount;
    private static final HandlerList handlers = new HandlerList();

    public QuestProceedEvent(RPGPlayer rpgPlayer, Quest quest, PlayerQuest playerQuest, int count, int maxCount) {
        super(rpgPlayer, quest);
        this.playerQuest = playerQuest;
        this.count = count;
        this.maxCount = maxCount;
    }

    public PlayerQuest getPlayerQuest() {
        return playerQuest;
    }

    public int getCount() {
        return count;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
