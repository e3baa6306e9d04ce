// A stand-in for the Paper API: a player online.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;

import org.bukkit.inventory.PlayerInventory;

/**
 * Exposes a player's health, food, saturation and inventory.
 */
public interface Player extends Entity {
    Component displayName();

    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    void setMaxHealth(double health);

    int getFoodLevel();

    void setFoodLevel(int value);

    float getSaturation();

    void setSaturation(float value);

    PlayerInventory getInventory();
}
