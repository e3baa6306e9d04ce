// A stand-in for the Paper API: a command block.
package org.bukkit.command;

public interface BlockCommandSender extends CommandSender {
}
