package fg.fpc;

import static fg.fpc.TestPlugin.out;
import static fg.fpc.TestPlugin.plain;
import static fg.fpc.TestPlugin.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.kyori.adventure.text.Component;

import org.junit.jupiter.api.Test;

class PluginTest {
    @Test
    void enableWritesTheFilesAndKeepsAnEditedOne() throws Exception {
        File config = new File("plugins/fpc/config.yml");
        File language = new File("plugins/fpc/languages/en.yml");
        config.delete();
        language.delete();
        // Clearing it first means assertNotNull proves that this start set the translator again.
        Plugin.translator = null;
        TestPlugin.start();
        try {
            assertEquals("language: en", Files.readString(config.toPath()).trim());
            assertTrue(Files.readString(language.toPath()).contains("no-such-command: No such command!"));
            assertNotNull(Plugin.translator);
            // The edited file keeps one key. The second start must leave it alone, because
            // saveResource copies only when no file exists.
            Files.writeString(language.toPath(), "messages:\n  no-such-command: Edited\n");
            TestPlugin.start();
            // "Edited" can come only from the rewritten file, which shows that the language file
            // on disk is read rather than the one in the jar.
            assertEquals("[CONSOLE] Edited", run("t nope"));
        } finally {
            language.delete();
        }
    }

    @Test
    void translatesFallsBackAndFills() throws Exception {
        TestPlugin.start();
        Component message = Component.text("test.hello messages.only-player no.such.key");
        // The three words are a key in the test plugin's language file, a key found only in fpc's,
        // and an unknown key that stays as typed. "Steve" fills the placeholder in the first.
        assertEquals("Hi Steve Only a player can do this! no.such.key", plain(TestPlugin.translator.translate(message, "Steve")));
        // Broadcast reaches the console first and then the players in the order they were named at
        // start.
        assertEquals("[CONSOLE] Hi Alex\n[Steve] Hi Alex\n[Alex] Hi Alex", out(() -> TestPlugin.translator.broadcast(Component.text("test.hello"), "Alex")));
    }

    @Test
    void pathIgnoresCaseAndSpacing() {
        // Spaces are dropped and case is ignored in each node, as the three asserts below show.
        Path path = new Path(" Team . ADD ");
        assertTrue(path.equals(new Path("team.add")));
        assertTrue(path.isInNode(new Path("TEAM")));
        assertTrue(path.startsWith(new Path("team.A")));
        // A shorter path of whole nodes counts for isInNode, but not for startsWith, which accepts
        // "team.A" with a partial last node.
        assertFalse(path.startsWith(new Path("team")));
    }
}
