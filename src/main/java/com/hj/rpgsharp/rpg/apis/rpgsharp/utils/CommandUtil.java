/*
 * Static wrappers that pass argument joining and command running straight to ArgsUtil, adding no
 * logic of their own.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.hj.rpgsharp.util.ArgsUtil;

import org.bukkit.entity.Player;

public class CommandUtil {

    public static String space(int argNum, String[] args) {
        return ArgsUtil.joinArgs(argNum, args);
    }

    public static void runCommand(Player player, String command, boolean admin) {
        ArgsUtil.runCommand(player, command, admin);
    }
    public static void runConsoleCommand(String command) {
        ArgsUtil.runConsoleCommand(command);
    }
}
