/*
 * Operator-only command that opens the main equipment GUI of the player named in the first
 * argument, shown to the sender. If that player is not online, it reports so instead.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.commands;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.guis.MainEquipmentGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EquipmentInfoCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args) {
        if (!(commandSender instanceof Player)) {
            return false;
        }
        // Console senders and non-operators get false with no message.
        if (!commandSender.isOp()) return false;
        if (args.length == 0) {
            commandSender.sendMessage("/정보 <닉네임>");
            return false;
        }
        Player sender = (Player) commandSender;
        RPGPlayer user = RPGPlayerLoader.getRPGPlayer(sender);
        // The Object cast selects the Object overload of getRPGPlayer; a null result is reported
        // as the player not being online.
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer((Object) args[0]);
        if (rpgPlayer == null) {
            commandSender.sendMessage(args[0] + "님은 접속중이지 않습니다.");
            return false;
        }
        sender.openInventory(new MainEquipmentGUI(rpgPlayer, user).getInventory());
        return true;
    }
}
