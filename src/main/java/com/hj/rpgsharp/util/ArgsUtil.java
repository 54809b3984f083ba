/*
 * Command helpers for joining arguments from an index, running a command as a player with
 * temporary operator status, or running it as the console.
 */
package com.hj.rpgsharp.util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ArgsUtil {

    public static String joinArgs(int argNum, String[] args) {
        // E.g. args ["a","b","c"] with argNum 1 gives "b c". argNum equal to the length gives "",
        // and a larger argNum throws IllegalArgumentException.
        return String.join(" ", java.util.Arrays.copyOfRange(args, argNum, args.length));
    }

    public static void runCommand(Player player, String command, boolean admin) {
        if (!admin || player.isOp()) {
            player.performCommand(command);
        } else {
            // finally revokes the temporary operator status even when the command throws.
            player.setOp(true);
            try {
                player.performCommand(command);
            } finally {
                player.setOp(false);
            }
        }
    }

    public static void runConsoleCommand(String command) {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
    }
}
