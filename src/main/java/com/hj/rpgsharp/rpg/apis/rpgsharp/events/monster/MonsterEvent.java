/*
 * Abstract base for monster events, holding the player and the object returned by cloning the
 * given Monster.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.monster;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.monster.objects.Monster;

public abstract class MonsterEvent extends RPGPlayerEvent {
    protected Monster monster;
    
    public MonsterEvent(RPGPlayer rpgPlayer, Monster monster) {
        super(rpgPlayer);
        // Keeps the result of monster.clone() rather than the argument itself; a null monster
        // throws NullPointerException at this call.
        this.monster = monster.clone();
    }
    
    public Monster getMonster() {
        return monster;
    }
}
