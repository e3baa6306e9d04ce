/*
 * Drives the command manager of the test plugin through console lines and checks the output. It
 * covers running subcommands, counting values, refusing wrong senders and tab completion from
 * groups. A fresh server before each test drops the executors and group members that earlier tests
 * set.
 */
package fg.fpc.command;

import static fg.fpc.TestPlugin.out;
import static fg.fpc.TestPlugin.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fg.fpc.TestPlugin;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.command.RemoteConsoleCommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Server;

class CommandManagerTest {
    /**
     * With no values this prints "ran " plus nothing, which the trim in out turns into "ran".
     */
    private static final SubcommandExecutor echo = (sender, values) -> sender.sendMessage(Component.text("ran " + String.join(" ", values)));

    private CommandManager manager;

    @BeforeEach
    void start() throws Exception {
        TestPlugin.start();
        manager = TestPlugin.manager;
    }

    @Test
    void runsWithValuesInTheirCase() {
        manager.setExecutor(echo, "give", Range.one(1));
        // The subcommand matches in any case, while the value keeps the case it was typed in.
        assertEquals("[Steve] ran Steve", run("@Steve t GIVE Steve"));
    }

    @Test
    void completesSubcommandsByPrefix() {
        // Completions follow the usage tree declared for "t" in its order. A prefix such as "B"
        // matches without regard to case.
        assertEquals("[CONSOLE] [give, kick, ban, team, list]", run("?t "));
        assertEquals("[CONSOLE] [ban]", run("?t B"));
    }

    @Test
    void parsesTheUsageTree() {
        manager.setExecutor(echo, "team.add");
        assertEquals("[CONSOLE] [add]", run("?t team a"));
        assertEquals("[CONSOLE] ran", run("t team add"));
        // The usage tree gives "give" no child "add", so binding that path is refused.
        assertThrows(IllegalArgumentException.class, () -> manager.setExecutor(echo, "give.add"));
    }

    @Test
    void countsValues() {
        manager.setExecutor(echo, "give", Range.one(1));
        // Built with no arguments, this Range accepts the three values given below.
        manager.setExecutor(echo, "kick", new Range());
        assertEquals("[CONSOLE] Too many values!", run("t give a b"));
        assertEquals("[CONSOLE] Not enough values!", run("t give"));
        assertEquals("[CONSOLE] ran a b c", run("t kick a b c"));
        // Unknown subcommands answer from fpc's language file.
        assertEquals("[CONSOLE] No such command!", run("t nope"));
    }

    @Test
    void refusesEachWrongSender() {
        manager.setExecutor(echo, "list", Sender.CONSOLE);
        manager.setExecutor(echo, "give", Sender.PLAYER);
        manager.setExecutor(echo, "kick", Sender.BLOCK);
        manager.setExecutor(echo, "ban", Sender.ENTITY);
        assertEquals("[Steve] Only the console can do this!", run("@Steve t list"));
        assertEquals("[CONSOLE] Only a player can do this!", run("t give"));
        assertEquals("[CONSOLE] Only a command block can do this!", run("t kick"));
        assertEquals("[CONSOLE] Only an entity can do this!", run("t ban"));
        // A player passes Sender.ENTITY, since Player extends Entity here.
        assertEquals("[Steve] ran", run("@Steve t ban"));
        // A remote console is not the server's own console object, yet it passes Sender.CONSOLE
        // below.
        class Remote extends Server.Named implements RemoteConsoleCommandSender {
            Remote() {
                super("remote");
            }
        }
        assertEquals("[remote] ran", out(() -> Bukkit.getPluginCommand("t").execute(new Remote(), "t", new String[] {"list"})));
    }

    @Test
    void completesGroupMembersOrOthers() {
        TestPlugin.groups[0].players.add(Bukkit.getPlayerExact("Steve"));
        TestPlugin.groups[1].players.add(Bukkit.getPlayerExact("Steve"));
        // By these asserts, "give" and "team add" complete members of group 0, while "kick" and
        // "ban" complete online players outside the exclusive group 1.
        assertEquals("[CONSOLE] [Steve]", run("?t give "));
        assertEquals("[CONSOLE] [Alex]", run("?t kick "));
        assertEquals("[CONSOLE] [Alex]", run("?t ban "));
        assertEquals("[CONSOLE] [Steve]", run("?t team add "));
        assertEquals("[CONSOLE] [Steve]", run("?t give St"));
        // Names are filtered by the typed prefix, so a prefix with no match gives an empty list.
        assertEquals("[CONSOLE] []", run("?t give x"));
    }

    @Test
    void preTabCompleterRunsBeforeTheGroupIsRead() {
        manager.preTabCompleter = groups -> groups[0].players.add(Bukkit.getPlayerExact("Alex"));
        // Only Alex appears, because the hook adds him before the group is read for completion.
        assertEquals("[CONSOLE] [Alex]", run("?t give "));
    }
}
