/*
 * Handles the chest command. Only an in-game player with a loaded RPG player gets the SelectGui
 * inventory. Console senders and unloaded players get false, which Bukkit answers by showing the
 * command's usage message.
 */
package com.hj.rpgsharp.rpg.plugins.chest.commands;

import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.chest.gui.SelectGui;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChestCommandExecutor implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;
        if (RPGPlayerLoader.getRPGPlayer(player) == null) return false;
        player.openInventory(SelectGui.createInventory());
        return true;
    }
}
