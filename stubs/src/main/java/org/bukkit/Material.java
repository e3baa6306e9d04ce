// A stand-in for the Paper API: the kinds of item.
package org.bukkit;

public enum Material {
    STONE
}
