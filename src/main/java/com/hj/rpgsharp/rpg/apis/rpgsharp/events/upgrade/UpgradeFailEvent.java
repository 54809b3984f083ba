/*
 * Event for a failed upgrade attempt. It adds only its own static handler list, which Bukkit needs
 * for each concrete event class, and takes the player and upgrade from the base class.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.events.upgrade;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.Upgrade;

import org.bukkit.event.HandlerList;

public class UpgradeFailEvent extends UpgradeEvents {
    private static final HandlerList handlers = new HandlerList();

    public UpgradeFailEvent(RPGPlayer rpgPlayer, Upgrade upgrade) {
        super(rpgPlayer, upgrade);
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
