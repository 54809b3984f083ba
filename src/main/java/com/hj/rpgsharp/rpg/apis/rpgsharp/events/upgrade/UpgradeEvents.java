/*
 * Abstract base for upgrade-related player events, holding the upgrade each subclass reports.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.upgrade;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGPlayerEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.Upgrade;

public abstract class UpgradeEvents extends RPGPlayerEvent {

    protected Upgrade upgrade;

    public UpgradeEvents(RPGPlayer rpgPlayer, Upgrade upgrade) {
        super(rpgPlayer);
        // Keeps the result of upgrade.clone() instead of the argument itself; a null upgrade
        // throws NullPointerException here.
        this.upgrade = upgrade.clone();
    }

    public Upgrade getUpgrade() {
        return upgrade;
    }
}
