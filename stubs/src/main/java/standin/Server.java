// A stand-in for the Paper server: loads the plugins by their plugin.yml, then runs console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Server {
    public static final List<Player> players = new ArrayList<>();
    public static final List<World> worlds = new ArrayList<>();
    public static final Map<String, PluginCommand> commands = new HashMap<>();
    public static final CommandSender console = new Console();

    private static final Map<String, Map<String, Object>> plugins = new LinkedHashMap<>();
    private static final Map<String, ClassLoader> jars = new HashMap<>();
    private static ClassLoader loader;

    /**
     * Loads the jars in plugins/ with the arguments as the online players, then takes a line as a
     * command typed at the console: "@name " before it runs it as that player, and "?" before it
     * lists its completions.
     */
    public static void main(String[] args) throws Exception {
        File[] files = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        start(files == null ? new File[0] : files, args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null;) {
            try {
                if(!line.isBlank()) run(line);
            } catch(RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts anew with one world of each environment, the named players and the plugins in sources
     * (jars or folders), each enabled after those it depends on.
     */
    public static void start(File[] sources, String... names) throws Exception {
        players.clear();
        worlds.clear();
        commands.clear();
        for(World.Environment environment : World.Environment.values()) worlds.add(new Realm(environment));
        for(String name : names) players.add(new Online(name));
        URL[] urls = new URL[sources.length];
        for(int i = 0; i < sources.length; ++i) {
            urls[i] = sources[i].toURI().toURL();
            // Without a parent it reads this plugin's own plugin.yml and resources alone.
            ClassLoader jar = new URLClassLoader(new URL[] {urls[i]}, null);
            try(InputStream in = jar.getResourceAsStream("plugin.yml")) {
                Map<String, Object> description = new Yaml().load(in);
                plugins.put((String) description.get("name"), description);
                jars.put((String) description.get("name"), jar);
            }
        }
        loader = new URLClassLoader(urls, Server.class.getClassLoader());
        for(String name : new ArrayList<>(plugins.keySet())) enable(name);
    }

    @SuppressWarnings("unchecked")
    private static void enable(String name) throws Exception {
        // Null once enabled, or when no plugin has that name.
        Map<String, Object> description = plugins.remove(name);
        if(description == null) return;
        // A dependency that is not loaded is skipped silently, whereas Paper refuses to enable a
        // plugin whose depend entry is not installed.
        for(Object depend : (List<Object>) description.getOrDefault("depend", List.of())) enable((String) depend);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File("plugins", name), jars.get(name));
        ((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of())).forEach((command, entry) -> commands.put(command.toLowerCase(), new PluginCommand(entry.get("usage"))));
        plugin.onEnable();
    }

    public static void run(String line) {
        CommandSender sender = console;
        String typed = line;
        if(line.startsWith("@")) {
            String[] parts = line.substring(1).split(" ", 2);
            sender = Bukkit.getPlayerExact(parts[0]);
            typed = parts.length > 1 ? parts[1] : "";
        }
        boolean complete = typed.startsWith("?");
        // Split as the server does: completing keeps a trailing empty argument.
        String[] words = typed.substring(complete ? 1 : 0).split(" ", complete ? -1 : 0);
        PluginCommand command = Bukkit.getPluginCommand(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if(sender == null || command == null) console.sendMessage(Component.text("No such player or command: " + line));
        else if(complete) sender.sendMessage(Component.text(String.valueOf(command.tabComplete(sender, words[0], args))));
        else command.execute(sender, words[0], args);
    }

    /**
     * Prints each message as plain text after the name it went to.
     */
    public static class Named implements CommandSender {
        private final String name;

        public Named(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void sendMessage(Component message) {
            System.out.println("[" + name + "] " + PlainTextComponentSerializer.plainText().serialize(message));
        }
    }

    private static final class Console extends Named implements ConsoleCommandSender {
        Console() {
            super("CONSOLE");
        }
    }

    private static final class Online extends Named implements Player {
        private final Items inventory = new Items();
        private double health = 20;
        private double maxHealth = 20;
        private int food = 20;
        private float saturation = 5;

        Online(String name) {
            super(name);
        }

        @Override
        public Component displayName() {
            return Component.text(getName());
        }

        @Override
        public double getHealth() {
            return health;
        }

        @Override
        public void setHealth(double health) {
            // No range check is done here, while Paper throws IllegalArgumentException for health
            // below zero or above the maximum.
            this.health = health;
        }

        @Override
        public double getMaxHealth() {
            return maxHealth;
        }

        @Override
        public void setMaxHealth(double health) {
            // Current health is left as it is, while Paper lowers it to the new maximum when it is
            // higher.
            maxHealth = health;
        }

        @Override
        public int getFoodLevel() {
            return food;
        }

        @Override
        public void setFoodLevel(int value) {
            food = value;
        }

        @Override
        public float getSaturation() {
            return saturation;
        }

        @Override
        public void setSaturation(float value) {
            saturation = value;
        }

        @Override
        public PlayerInventory getInventory() {
            return inventory;
        }
    }

    private static final class Items extends ArrayList<ItemStack> implements PlayerInventory {
        @Override
        public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
            addAll(List.of(items));
            // Every item is kept and nothing is reported as left over, whereas Paper fills only
            // free slots and returns what did not fit.
            return new HashMap<>();
        }
    }

    private static final class Realm implements World {
        private final Environment environment;
        private boolean pvp = true;

        Realm(Environment environment) {
            this.environment = environment;
        }

        @Override
        public boolean getPVP() {
            return pvp;
        }

        @Override
        public void setPVP(boolean pvp) {
            this.pvp = pvp;
        }

        @Override
        public Environment getEnvironment() {
            return environment;
        }
    }
}
