// Stand-in for the RPGSharp armour-combo add-on (com.binggre.rpgsharparmorcombo): fired when a player's armour set bonus applies.
package com.binggre.rpgsharparmorcombo.api;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ComboApplyEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    private final RPGPlayer rpgPlayer;
    private final ArmorCombo armorCombo;

    public ComboApplyEvent(RPGPlayer rpgPlayer, ArmorCombo armorCombo) {
        this.rpgPlayer = rpgPlayer;
        this.armorCombo = armorCombo;
    }

    public RPGPlayer getRPGPlayer() {
        return rpgPlayer;
    }

    public ArmorCombo getArmorCombo() {
        return armorCombo;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
