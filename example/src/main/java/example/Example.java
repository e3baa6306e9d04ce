/*
 * Enables a plugin that keeps one shared group of players, team, and binds executors for the
 * command "team" that add, remove and list members, heal the sender and change worlds. Each
 * executor gets the sender and the subcommand's values. Add and remove change team and then call
 * list, which joins the member names and sends them through reply. The tab completer reads the
 * same group, after preTabCompleter has pruned it.
 */
package example;

import fg.fpc.Translator;
import fg.fpc.command.CommandManager;
import fg.fpc.command.Group;
import fg.fpc.command.Messages;
import fg.fpc.command.Range;
import fg.fpc.command.Sender;
import fg.fpc.util.ComponentUtil;
import fg.fpc.util.PlayerUtil;
import fg.fpc.util.WorldUtil;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Example extends JavaPlugin {
    /**
     * The one group handed to the command manager. The executors, list and the tab completer all
     * read or change this same instance.
     */
    private final Group team = new Group();
    private Translator translator;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Keys missing from this plugin's language file fall back to fpc's.
        translator = new Translator(this);
        // Every path given to setExecutor below must exist in the usage tree of "team". The tests
        // show that a path missing from the tree throws IllegalArgumentException.
        CommandManager manager = CommandManager.manage("team", team);
        // Players who left are dropped before completing names.
        manager.preTabCompleter = groups -> groups[0].players.retainAll(Bukkit.getOnlinePlayers());
        manager.setExecutor((sender, values) -> {
            for(String name : values) {
                Player player = Bukkit.getPlayerExact(name);
                // An unknown name is reported, and the loop goes on with the rest of the names.
                // The contains check keeps a player from being added twice, for example by "add
                // Steve Steve".
                if(player == null) translator.broadcast(sender, Messages.PLAYER_NOT_FOUND, name);
                else if(!team.players.contains(player)) team.players.add(player);
            }
            list(sender);
        }, "add", Range.min(1));
        manager.setExecutor((sender, values) -> {
            // The name is looked up only among online players, so an offline member cannot be
            // removed by name here.
            team.players.remove(Bukkit.getPlayerExact(values[0]));
            list(sender);
        }, "remove", Range.one(1));
        manager.setExecutor((sender, values) -> list(sender), "list");
        manager.setExecutor((sender, values) -> {
            // The cast cannot fail, because Sender.PLAYER makes the manager refuse any other
            // sender, as the tests show with "Only a player can do this!".
            PlayerUtil.reset((Player) sender, true, true, false);
            reply(sender, "example.healed", sender.getName());
        }, "heal", Sender.PLAYER);
        manager.setExecutor((sender, values) -> {
            // Boolean.parseBoolean gives true only for "true" in any case. Any other word, such as
            // "yes", turns PvP off.
            WorldUtil.setPVP(Boolean.parseBoolean(values[0]));
            translator.broadcast(Component.text("example.pvp"), values[0]);
        }, "world.pvp", Range.one(1));
        manager.setExecutor((sender, values) -> {
            WorldUtil.disableEnvironment(World.Environment.THE_END);
            reply(sender, "example.end");
        }, "world.end", Sender.CONSOLE);
    }

    /**
     * Builds the reply from team in iteration order. An empty team gives an empty string after
     * "example.team".
     */
    private void list(CommandSender sender) {
        List<String> names = new ArrayList<>();
        for(Player player : team.players) names.add(player.getName());
        reply(sender, "example.team", String.join(", ", names));
    }

    /**
     * Translates the key with its format values and colors the result. The message then goes to
     * this one sender only, unlike translator.broadcast.
     */
    private void reply(CommandSender sender, String key, Object... format) {
        sender.sendMessage(ComponentUtil.color(translator.translate(Component.text(key), format)));
    }
}
