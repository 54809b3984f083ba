// Stand-in for the Bukkit API (org.bukkit): minimal working version for the RPGSharp host.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
