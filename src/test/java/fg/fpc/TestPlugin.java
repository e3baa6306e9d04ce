package fg.fpc;

import fg.fpc.command.CommandManager;
import fg.fpc.command.Group;
import fg.fpc.command.GroupMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.plugin.java.JavaPlugin;

import standin.Server;

/**
 * Loaded beside fpc from test-classes; declares the command "t" that the tests drive.
 */
public class TestPlugin extends JavaPlugin {
    /**
     * Index 0 is a default group and index 1 an exclusive one. The tests rely on this order when
     * completing names.
     */
    public static Group[] groups;
    public static Translator translator;
    public static CommandManager manager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        translator = new Translator(this);
        groups = new Group[] {new Group(), new Group(GroupMode.EXCLUSIVE)};
        manager = CommandManager.manage("t", groups);
    }

    // Starts the server anew with fpc, this plugin, Steve and Alex
    public static void start() throws Exception {
        // The two folders are read as plugin sources relative to the working directory. Each must
        // hold its own plugin.yml.
        Server.start(new File[] {new File("classes"), new File("test-classes")}, "Steve", "Alex");
    }

    // What a console line prints
    public static String run(String line) {
        return out(() -> Server.run(line));
    }

    public static String out(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before it is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
        } finally {
            // Restored in finally, so an action that throws does not leave later output captured.
            System.setOut(out);
        }
        // Trimming drops the final newline, so a single message compares as one line.
        return buffer.toString().trim();
    }

    public static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }
}
