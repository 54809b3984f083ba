/*
 * Blocks every command from a player with no loaded character, except the exact text "/캐릭터", and
 * tells them to select a character.
 */
package com.hj.rpgsharp.rpg.listener;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener {
    @EventHandler
    public void onCommandPreprocess(PlayerCommandPreprocessEvent event) {
        Player     player = event.getPlayer();
        RPGPlayer rpgPlayer  = RPGPlayerLoader.getRPGPlayer(player);
        // 캐릭터 검사
        if (rpgPlayer == null) {
            // This is an exact match, so the command with any arguments added is blocked too.
            if (event.getMessage().equals("/캐릭터")) return;
            event.setCancelled(true);
            player.sendMessage("§c캐릭터를 선택하세요! '/캐릭터'");
            return;
        }
    }
}
