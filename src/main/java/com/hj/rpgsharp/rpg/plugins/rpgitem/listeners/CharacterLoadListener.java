/*
 * When a character loads, the player's inventory and ender chest are passed to
 * RPGItemLoader.update to refresh the RPG items they hold.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterLoadEvent;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CharacterLoadListener implements Listener {

    @EventHandler
    public void onCharacterLoad(CharacterLoadEvent event){
        Player player = event.getRPGPlayer().toPlayer();
        RPGItemLoader.update(player.getInventory(), player.getEnderChest());
    }
}
