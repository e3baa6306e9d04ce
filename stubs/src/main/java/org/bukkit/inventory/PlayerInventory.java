// A stand-in for the Paper API: what a player carries.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {
    /**
     * Returns the items that did not fit, none here.
     */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    boolean isEmpty();

    void clear();
}
