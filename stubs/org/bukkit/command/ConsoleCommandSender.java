// Stand-in for the Bukkit API (org.bukkit): minimal working version for the RPGSharp host.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
