/*
 * Abstract base for player events that also concern one RPGItem, which is stored at construction
 * and returned by getRPGItem. Subclasses still supply their own handler list.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;

public abstract class RPGPlayerRPGItemEvent extends RPGPlayerEvent {

    protected RPGItem rpgItem;

    public RPGPlayerRPGItemEvent(RPGPlayer rpgPlayer, RPGItem rpgItem) {
        super(rpgPlayer);
        this.rpgItem = rpgItem;
    }

    public RPGItem getRPGItem() {
        return this.rpgItem;
    }

}
