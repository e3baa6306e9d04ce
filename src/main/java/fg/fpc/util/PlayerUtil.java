/*
 * Static helpers that set a player's health to its maximum, set food level and saturation to 20,
 * and empty the inventory, either all together or chosen by flags.
 */
package fg.fpc.util;

import org.bukkit.entity.Player;

public final class PlayerUtil {
    public static void heal(Player player) {
        player.setHealth(player.getMaxHealth());
    }

    public static void feed(Player player) {
        player.setFoodLevel(20);
        player.setSaturation(20.0F);
    }

    public static void clear(Player player) {
        player.getInventory().clear();
    }

    public static void reset(Player player) {
        heal(player);
        feed(player);
        clear(player);
    }

    /**
     * The steps run in the same order as reset(Player), each only when its flag is true.
     */
    public static void reset(Player player, boolean heal, boolean feed, boolean clear) {
        if (heal) heal(player);
        if (feed) feed(player);
        if (clear) clear(player);
    }
}
