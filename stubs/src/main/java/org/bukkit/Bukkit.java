// A stand-in for the Paper API: the server's static entry points, backed by standin.Server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

import standin.Server;

public final class Bukkit {
    public static void broadcast(Component message) {
        Server.console.sendMessage(message);
        for(Player player : Server.players) player.sendMessage(message);
    }

    public static PluginCommand getPluginCommand(String name) {
        return Server.commands.get(name.toLowerCase());
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(Server.players);
    }

    public static Player getPlayerExact(String name) {
        for(Player player : Server.players) {
            if(player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public static List<World> getWorlds() {
        return new ArrayList<>(Server.worlds);
    }

    /**
     * The save argument is ignored here, unlike Paper, which writes the world to disk first when
     * save is true.
     */
    public static boolean unloadWorld(World world, boolean save) {
        return Server.worlds.remove(world);
    }
}
