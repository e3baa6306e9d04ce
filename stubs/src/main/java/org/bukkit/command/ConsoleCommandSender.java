// A stand-in for the Paper API: the server console.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
