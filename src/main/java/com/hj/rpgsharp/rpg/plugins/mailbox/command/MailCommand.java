/*
 * Handles the mail command for players only. With no arguments it prints both usage lines. "확인"
 * opens the mail list inventory. "전송" checks the receiver, amount and letter text, then opens the
 * send inventory prefilled with them. Every rejected path returns false.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.command;

import com.hj.rpgsharp.util.ArgsUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.MailMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.plugins.mailbox.gui.MailListGui;
import com.hj.rpgsharp.rpg.plugins.mailbox.gui.SendMailGui;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class MailCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders get false, which makes Bukkit show the command's
        // usage text.
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;

        if (args.length == 0) {
            MailMessage.COMMAND_CHECK.sendMessage(player);
            MailMessage.COMMAND_SEND.sendMessage(player);
            return false;
        }

        switch (args[0]) {
            case "확인": {
                player.openInventory(new MailListGui(player).getInventory());
                return true;
            }
            case "전송": {
                // At least four arguments are needed: subcommand, receiver, amount and one word of
                // letter; e.g. "전송 Steve 100 hi there" passes with five.
                if (args.length < 4) {
                    MailMessage.COMMAND_SEND.sendMessage(player);
                } else {
                    String receiver = args[1];
                    String moneyTxt = args[2];
                    // NaN is rejected by its text because NaN < 0 is false and would slip past the
                    // negative check below.
                    if (moneyTxt.toLowerCase().contains("nan")) break;
                    double money = NumberUtil.parseDouble(moneyTxt);
                    // Zero is allowed, and a negative amount stops silently with no message.
                    if (money < 0) break;
                    // The letter is built from the arguments starting at index 3.
                    String letter = ArgsUtil.joinArgs(3, args);
                    // The comparison is case-sensitive, so "steve" does not match a player named
                    // "Steve".
                    if (receiver.equals(player.getName())) {
                        MailMessage.FAILED_SEND_ME.sendMessage(player);
                        break;
                    }
                    if (!CharacterLoader.exists(receiver)) {
                        MailMessage.FAILED_SEND_NOT_FOUND.sendMessage(player);
                        break;
                    }

                    player.openInventory(new SendMailGui(receiver, letter, money).getInventory());
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 1) {
            return Arrays.asList("확인", "전송");
        }
        // Returning null makes Bukkit fall back to its default completion for later arguments.
        return null;
    }
}
