// A stand-in for the Paper API: a remote console.
package org.bukkit.command;

public interface RemoteConsoleCommandSender extends CommandSender {
}
