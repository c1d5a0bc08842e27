// Stand-in for the Bukkit API's PluginCommand (see README): a command from plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {
    CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public CommandExecutor getExecutor() { return executor; }
}
