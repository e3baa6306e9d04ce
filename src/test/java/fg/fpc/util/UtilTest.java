package fg.fpc.util;

import static fg.fpc.TestPlugin.plain;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fg.fpc.TestPlugin;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class UtilTest {
    @Test
    void formatsComponents() {
        // Each "$" takes the next value in order. A "$" with no value left stays in the text.
        assertEquals("a and b $", plain(ComponentUtil.format(Component.text("$ and $ $"), "a", "b")));
        // "$(n)" takes the value at index n and may repeat it. An index out of range, such as 2
        // here, stays in the text.
        assertEquals("b a b $(2)", plain(ComponentUtil.formatOrder(Component.text("$(1) $(0) $(1) $(2)"), "a", "b")));
        Component colored = ComponentUtil.color(Component.text("&(r)Hi &(dgr)yo &(zz)z"));
        assertEquals("Hi yo z", plain(colored));
        // Each code starts a child with its color. The unknown code zz comes out gray.
        assertEquals(List.of(NamedTextColor.RED, NamedTextColor.DARK_GRAY, NamedTextColor.GRAY), colored.children().stream().map(Component::color).toList());
    }

    @Test
    void resetsPlayers() throws Exception {
        TestPlugin.start();
        Player steve = Bukkit.getPlayerExact("Steve");
        // A maximum of 40 lets the second reset show that health goes to the player's own maximum
        // rather than to 20.
        steve.setMaxHealth(40);
        steve.setHealth(1);
        steve.setFoodLevel(2);
        steve.setSaturation(0);
        steve.getInventory().addItem(new ItemStack(Material.STONE));
        PlayerUtil.reset(steve, false, true, false);
        // By these asserts, this set of flags restores food and saturation to 20 but leaves health
        // at 1 and keeps the stone.
        assertEquals(List.of(1.0, 20, 20.0F, false), state(steve));
        PlayerUtil.reset(steve);
        // The reset with no flags also restores health to the maximum of 40 and empties the
        // inventory.
        assertEquals(List.of(40.0, 20, 20.0F, true), state(steve));
    }

    private static List<Object> state(Player player) {
        return List.of(player.getHealth(), player.getFoodLevel(), player.getSaturation(), player.getInventory().isEmpty());
    }

    @Test
    void changesWorlds() throws Exception {
        TestPlugin.start();
        WorldUtil.setPVP(false);
        WorldUtil.disableEnvironment(World.Environment.NETHER);
        // Only the nether world is gone, and the other two keep their order.
        assertEquals(List.of(World.Environment.NORMAL, World.Environment.THE_END), Bukkit.getWorlds().stream().map(World::getEnvironment).toList());
        // PvP is turned off in every remaining world, not only in one.
        assertTrue(Bukkit.getWorlds().stream().noneMatch(World::getPVP));
    }
}
