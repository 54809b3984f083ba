// Stand-in for the Bukkit API (org.bukkit): minimal working version for the RPGSharp host.
package org.bukkit.command;

import java.util.List;
import org.bukkit.plugin.Plugin;

/** A plugin.yml command; with no executor set it falls back to the plugin (as Bukkit does). */
public final class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, Plugin owner) { super(name); this.owner = owner; }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // A disabled owner gives false, and no permission is checked; Bukkit throws
        // CommandException for a disabled plugin and skips the executor when testPermission fails.
        if (!owner.isEnabled()) return false;
        boolean success = getExecutor().onCommand(sender, this, commandLabel, args);
        if (!success && !getUsage().isEmpty()) {
            for (String line : getUsage().replace("<command>", commandLabel).split("\n")) sender.sendMessage(line);
        }
        return success;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        TabCompleter c = completer != null ? completer : executor instanceof TabCompleter ? (TabCompleter) executor : owner;
        List<String> result = c.onTabComplete(sender, this, alias, args);
        return result != null ? result : super.tabComplete(sender, alias, args);
    }

    public Plugin getPlugin() { return owner; }
    public CommandExecutor getExecutor() { return executor != null ? executor : owner; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public TabCompleter getTabCompleter() { return completer; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
}
