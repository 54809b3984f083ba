/*
 * Opens the player quest menu for the sender. The unchecked cast means a console sender raises
 * ClassCastException; otherwise true is returned.
 */
package com.hj.rpgsharp.rpg.plugins.quest.commands;

import com.hj.rpgsharp.rpg.plugins.quest.gui.PlayerQuestMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class QuestCommandExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        PlayerQuestMenu.open((Player) sender);
        return true;
    }
}
