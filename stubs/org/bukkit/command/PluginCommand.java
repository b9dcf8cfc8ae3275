// Server API stand-in: PluginCommand.
package org.bukkit.command;

public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false the sender gets the usage text. */
    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // No permission check first, unlike Bukkit.
        boolean done = executor.onCommand(sender, this, label, args);
        if (!done) sender.sendMessage(usage.replace("<command>", label));
        return done;
    }
}
