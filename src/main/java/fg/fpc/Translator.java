/*
 * Replaces dotted keys inside components with text from the language file named by the config's
 * "language" entry. The bundled file is copied into the data folder when it is not there yet. Keys
 * the file lacks are left as written.
 */
package fg.fpc;

import fg.fpc.util.ComponentUtil;

import java.io.File;
import java.util.regex.Pattern;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextReplacementConfig;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Translator {
    /**
     * Two or more dot-separated runs of word characters or hyphens, such as
     * "messages.no-such-command".
     */
    private static final Pattern translatePattern = Pattern.compile("(?:[\\w-]++\\.)++[\\w-]++");

    private final TextReplacementConfig translate;

    public Translator(JavaPlugin plugin) {
        String path = "languages/" + plugin.getConfig().getString("language") + ".yml";
        File file = new File(plugin.getDataFolder(), path);
        if(!file.exists()) plugin.saveResource(path, false);
        YamlConfiguration language = YamlConfiguration.loadConfiguration(file);
        translate = TextReplacementConfig.builder().match(translatePattern).replacement((match, builder) -> {
            String trans = language.getString(match.group());
            return trans == null ? builder : builder.content(trans);
        }).build();
    }

    public Component translate(Component message, Object... format) {
        message = message.replaceText(translate);
        // A translator other than the shared one then passes the message through the shared one,
        // which fills in keys this one left unreplaced.
        if(Plugin.translator != this) message = Plugin.translator.translate(message);
        return ComponentUtil.format(message, format);
    }

    public void broadcast(Component message, Object... format) {
        Bukkit.broadcast(translate(message, format));
    }

    public void broadcast(Audience audience, Component message, Object... format) {
        audience.sendMessage(translate(message, format));
    }
}
