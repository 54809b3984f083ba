/*
 * Opens the title GUI for the sender, which is cast to Player without a check, so a console sender
 * raises ClassCastException; otherwise true is returned.
 */
package com.hj.rpgsharp.rpg.plugins.title.command;

import com.hj.rpgsharp.rpg.plugins.title.gui.TitleGui;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TitleCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        TitleGui.openGui((Player) sender);
        return true;
    }
}
