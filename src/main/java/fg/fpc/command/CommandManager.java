/*
 * Routes one plugin command through a subcommand tree parsed from the command's usage text. manage
 * makes the manager the command's executor; setExecutor then attaches handlers to parsed paths,
 * each with an allowed value count and sender kind. For each command, executors are tried in
 * registration order, and the first one whose path prefixes the arguments and whose count and
 * sender checks pass is run. If none runs, the message for the last failed check is translated and
 * sent. Tab completion offers subcommand names that match the typed word, or player names from the
 * group tied to a node.
 */
package fg.fpc.command;

import fg.fpc.Path;
import fg.fpc.Plugin;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.RemoteConsoleCommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor, TabCompleter {
    /**
     * Finds a group marker such as "<2>" or "<!2>" in a usage item: group 2 is the index into
     * groups, and group 1 is set when "!" is present.
     */
    private static final Matcher groupMatcher = Pattern.compile("<(!)?(\\d++)>").matcher("");

    private final List<Subcommand> subcommands = new LinkedList<>();
    private final List<Executor> executors = new LinkedList<>();
    /**
     * Groups referenced by index from usage markers; they are also handed to preTabCompleter.
     */
    private final Group[] groups;

    public PreTabCompleter preTabCompleter;

    private CommandManager(Command command, Group[] groups) {
        this.groups = groups;
        // The root node has the empty path, so an executor set without a subcommand has a path
        // that prefixes any arguments.
        addSubcommand(Path.empty, command.getUsage(), groups);
    }

    public static CommandManager manage(String command, Group... groups) {
        PluginCommand pluginCommand = Bukkit.getPluginCommand(command);
        CommandManager manager = new CommandManager(pluginCommand, groups);
        pluginCommand.setExecutor(manager);
        return manager;
    }

    /**
     * Attaches a handler to a path that was parsed from the usage; a null subcommand becomes the
     * empty path, which targets the root. valueCount counts only the values after the path and is
     * shifted by the path length so that it counts all arguments: "give.item" with Range.one(1)
     * becomes 3..3, which matches "give item 5". Throws if the path is not in the tree. A null
     * sender accepts any sender.
     */
    public void setExecutor(SubcommandExecutor executor, String subcommand, Range valueCount, Sender sender) {
        Path path = new Path(subcommand);
        Subcommand sub = getSubcommand(path, path.getLength());
        if(sub == null) throw new IllegalArgumentException("Subcommand not found!");
        executors.add(new Executor(sub, executor, valueCount.add(sub.path.getLength()), sender));
    }

    public void setExecutor(SubcommandExecutor executor, String subcommand, Range valueCount) {
        setExecutor(executor, subcommand, valueCount, null);
    }

    public void setExecutor(SubcommandExecutor executor, String subcommand, Sender sender) {
        setExecutor(executor, subcommand, Range.one(0), sender);
    }

    public void setExecutor(SubcommandExecutor executor, String subcommand) {
        setExecutor(executor, subcommand, Range.one(0), null);
    }

    public void setExecutor(SubcommandExecutor executor, Range valueCount, Sender sender) {
        setExecutor(executor, null, valueCount, sender);
    }

    public void setExecutor(SubcommandExecutor executor, Range valueCount) {
        setExecutor(executor, null, valueCount, null);
    }

    public void setExecutor(SubcommandExecutor executor, Sender sender) {
        setExecutor(executor, null, Range.one(0), sender);
    }

    public void setExecutor(SubcommandExecutor executor) {
        setExecutor(executor, null, Range.one(0), null);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Stays NO_SUCH_COMMAND only if no executor's path prefixes the arguments; otherwise it
        // ends up holding the reason the last candidate failed.
        Component message = Messages.NO_SUCH_COMMAND;
        // This lowercased copy is used only for matching; the handler gets a slice of the raw
        // args.
        Path path = new Path(args);
        for(Executor executor : executors) {
            if(executor.executor == null || !path.isInNode(executor.subcommand.path)) continue;
            // Positive means more arguments than max, negative means fewer than min.
            int diff = executor.valueCount.compare(args.length);
            if(diff != 0) {
                message = diff > 0 ? Messages.TOO_MANY_VALUES : Messages.NOT_ENOUGH_VALUES;
            } else if(executor.sender == Sender.CONSOLE && !(sender instanceof ConsoleCommandSender) && !(sender instanceof RemoteConsoleCommandSender)) {
                message = Messages.ONLY_CONSOLE;
            } else if(executor.sender == Sender.BLOCK && !(sender instanceof BlockCommandSender)) {
                message = Messages.ONLY_BLOCK;
            } else if(executor.sender == Sender.ENTITY && !(sender instanceof Entity)) {
                message = Messages.ONLY_ENTITY;
            } else if(executor.sender == Sender.PLAYER && !(sender instanceof Player)) {
                message = Messages.ONLY_PLAYER;
            } else {
                // The values are the arguments after the subcommand's path, e.g. ["5"] for "give
                // item 5".
                executor.executor.execute(sender, Arrays.copyOfRange(args, executor.subcommand.path.getLength(), args.length));
                message = null;
                break;
            }
        }
        if(message != null) Plugin.translator.broadcast(sender, message);
        // Returning true stops Bukkit from printing the usage text, since any error has already
        // been sent.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new LinkedList<>();
        Path path = new Path(args);
        // Runs first so it can update the group player lists that this completion reads.
        if(preTabCompleter != null) preTabCompleter.onPreTabComplete(groups);
        List<Subcommand> subs = new LinkedList<>();
        // Keeps nodes at the typed depth whose last name starts with the word being typed: args
        // ["give","i"] keep "give.item", which offers "item".
        for(Subcommand subcommand : subcommands) {
            if(subcommand.path.startsWith(path)) subs.add(subcommand);
        }
        if(subs.size() > 0) {
            for(Subcommand subcommand : subs) {
                completions.add(subcommand.path.getLast());
            }
        } else {
            // No name matched, so look up the node named by the finished words, leaving out the
            // one being typed, and complete player names if that node has a group.
            Subcommand subcommand = getSubcommand(path, args.length - 1);
            if(subcommand != null && subcommand.group != null) {
                // The "!" flag inverts the mode: INCLUSIVE offers the group's members and
                // EXCLUSIVE offers online players outside the group, while except swaps the two.
                if(subcommand.except == (subcommand.group.mode == GroupMode.INCLUSIVE)) {
                    for(Player player : Bukkit.getOnlinePlayers()) {
                        if(!subcommand.group.players.contains(player)) addPlayer(completions, player, path);
                    }
                } else {
                    for(int j = 0; j < subcommand.group.players.size(); ++j) {
                        addPlayer(completions, subcommand.group.players.get(j), path);
                    }
                }
            }
        }
        return completions;
    }

    private static void addPlayer(List<String> completions, Player player, Path path) {
        String name = PlainTextComponentSerializer.plainText().serialize(player.displayName());
        // Substring match on the display name's plain text in lower case, as Path lowercased the
        // typed text; the name is offered as it is.
        if(name.toLowerCase().contains(path.getLast())) completions.add(name);
    }

    /**
     * Returns the first node with exactly length nodes that equal path's first length nodes; path
     * needs at least that many nodes.
     */
    private Subcommand getSubcommand(Path path, int length) {
        for(Subcommand subcommand : subcommands) {
            if(subcommand.path.getLength() == length && subcommand.path.compare(path, length)) return subcommand;
        }
        return null;
    }

    /**
     * Parses one bracketed level of usage text into child nodes of path, adding path itself first.
     * Index 0 is skipped as the opening bracket; a "|" at depth 0 ends an item, and the closing
     * "]" (depth -1) ends the last one. An item followed by a bracket is parsed again with that
     * bracket's text. Trace: "[give[item|xp]|list<0>]" adds give, give.item, give.xp, and list
     * tied to groups[0].
     */
    private void addSubcommand(Path path, CharSequence subs, Group[] groups) {
        subcommands.add(new Subcommand(path));
        StringBuilder subcommand = new StringBuilder();
        StringBuilder children = new StringBuilder();
        // Set once the item has a nested list, whose text then goes to children.
        boolean nested = false;
        // Nesting depth; characters at depth above 0, brackets included, go to the children text.
        int brackets = 0;
        for(int i = 1; i < subs.length(); ++i) {
            char ch = subs.charAt(i);
            if(ch == '[') {
                nested = true;
                ++brackets;
            } else if(ch == ']') --brackets;
            if(ch == '|' && brackets == 0 || brackets < 0) {
                String command = subcommand.toString();
                if(!nested) {
                    groupMatcher.reset(command);
                    // The marker is cut out of the name, so "list<!1>" becomes the node "list"
                    // with groups[1] and except set.
                    subcommands.add(groupMatcher.find() ? new Subcommand(path.append(command.replace(groupMatcher.group(), "")), groups[Integer.parseInt(groupMatcher.group(2))], groupMatcher.group(1) != null) : new Subcommand(path.append(command)));
                } else {
                    addSubcommand(path.append(command), children, groups);
                }
                nested = false;
                subcommand = new StringBuilder();
                children = new StringBuilder();
            } else {
                (nested ? children : subcommand).append(ch);
            }
        }
    }

    /**
     * A node of the parsed tree; group and except are set only for items without nested lists that
     * carry a usage marker.
     */
    private static class Subcommand {
        public final Path path;
        public final Group group;
        public final boolean except;

        public Subcommand(Path path) {
            this.path = path;
            group = null;
            except = false;
        }

        public Subcommand(Path path, Group group, boolean except) {
            this.path = path;
            this.group = group;
            this.except = except;
        }
    }

    /**
     * valueCount already counts all arguments, including the subcommand's own nodes; a null sender
     * allows any sender.
     */
    private record Executor(Subcommand subcommand, SubcommandExecutor executor, Range valueCount, Sender sender) {
    }
}
