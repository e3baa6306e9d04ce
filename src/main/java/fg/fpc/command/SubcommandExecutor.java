/*
 * Callback for a matched subcommand; it receives only the arguments after the subcommand's path.
 */
package fg.fpc.command;

import org.bukkit.command.CommandSender;

public interface SubcommandExecutor {
    void execute(CommandSender sender, String[] values);
}
