// A stand-in for the Paper API: a loaded world.
package org.bukkit;

public interface World {
    boolean getPVP();

    void setPVP(boolean pvp);

    Environment getEnvironment();

    enum Environment {
        NORMAL,
        NETHER,
        THE_END
    }
}
