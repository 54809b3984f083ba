/*
 * Handles the stat command by opening the stat menu for the sender, ignoring any arguments and
 * always reporting the command as handled.
 */
package com.hj.rpgsharp.rpg.plugins.stat.command;

import com.hj.rpgsharp.rpg.plugins.stat.gui.StatGui;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatCommandExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        StatGui.openMenu((Player) sender);
        return true;
    }
}
