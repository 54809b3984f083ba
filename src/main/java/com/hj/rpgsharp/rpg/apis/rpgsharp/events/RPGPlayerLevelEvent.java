/*
 * Abstract base that adds a starting level and a target level to a player event. The constructor
 * leaves both at zero, so subclasses must assign from and to themselves.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

public abstract class RPGPlayerLevelEvent extends RPGPlayerEvent {

    protected int from;
    protected int to;

    public RPGPlayerLevelEvent(RPGPlayer rpgPlayer) {
        super(rpgPlayer);
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
