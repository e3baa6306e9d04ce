/*
 * Plugin entry point: writes the default config, then builds the shared translator that reads it.
 */
package fg.fpc;

import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin {
    public static Translator translator;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        translator = new Translator(this);
    }
}
