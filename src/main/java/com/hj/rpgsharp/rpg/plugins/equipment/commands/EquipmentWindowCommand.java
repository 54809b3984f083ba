/*
 * Opens the sender's equipment window. Non-players and players without a loaded RPG player get
 * false. Otherwise MainEquipmentGUI is built with the same RPGPlayer in both arguments, and its
 * inventory is shown.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.commands;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.MainEquipmentGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EquipmentWindowCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args) {
        if (!(commandSender instanceof Player)) {
            return false;
        }
        Player player = (Player) commandSender;
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        if (rpgPlayer == null) {
            return false;
        }
        // 자신의 장비창 열기
        player.openInventory(new MainEquipmentGUI(rpgPlayer, rpgPlayer).getInventory());
        return true;
    }
}
