/*
 * Static helpers that act on every loaded world: they toggle PvP, or unload, with saving, each
 * world of a given environment type.
 */
package fg.fpc.util;

import org.bukkit.Bukkit;
import org.bukkit.World;

public final class WorldUtil {
    public static void setPVP(boolean pvp) {
        for (World world : Bukkit.getWorlds()) {
            world.setPVP(pvp);
        }
    }

    public static void disableEnvironment(World.Environment environment) {
        for (World world : Bukkit.getWorlds()) {
            if (world.getEnvironment() == environment) {
                Bukkit.unloadWorld(world, true);
            }
        }
    }
}
