/*
 * Event that lets listeners adjust the level counted for one named stat of a player; the adjusted
 * value is read back through getLevel.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.stat;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.HandlerList;

public class RPGStatCalculationLevelEvent extends RPGPlayerEvent {
    private static final HandlerList handlers = new HandlerList();

    private final String statName;
    private int level;

    public RPGStatCalculationLevelEvent(RPGPlayer rpgPlayer, String statName, int level) {
        super(rpgPlayer);
        this.statName = statName;
        this.level = level;
    }

    public String getStatName() {
        return statName;
    }

    public int getLevel() {
        return level;
    }

    public void addLevel(int amount) {
        setLevel(level+amount);
    }

    public void subtractLevel(int amount) {
        setLevel(level-amount);
    }

    /**
     * Negative results are clamped to 0, and addLevel and subtractLevel both pass through here.
     * Level 3 minus 5 gives 0, and Integer.MAX_VALUE plus 1 wraps negative and also becomes 0. The
     * constructor stores its level without this clamp.
     */
    public void setLevel(int level) {
        if (level <= 0) level = 0;
        this.level = level;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
