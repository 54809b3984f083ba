/*
 * Sends the LEVEL_UP message to the player behind each RPGLevelUpEvent. The player is found by
 * UUID, and the event's new level from getTo is passed as the message argument.
 */
package com.hj.rpgsharp.rpg.plugins.character.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.CharacterMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGLevelUpEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class LevelUpListener implements Listener {

    @EventHandler
    public void onLevelUp(RPGLevelUpEvent e){
        Player player = PlayerUtil.getPlayer(e.getRPGPlayer().getUUID());
        CharacterMessage.LEVEL_UP.sendMessage(player,e.getTo());
    }
}
