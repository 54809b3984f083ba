/*
 * Named shop with a changeable display name, a fixed size and an Integer-keyed ShopItem map
 * created empty. getItems returns that map itself, so callers add and remove items directly.
 */
package com.hj.rpgsharp.rpg.plugins.shop.objects;

import java.util.HashMap;
import java.util.Map;

public class Shop {

    private final String name;
    private String displayName;
    private final int size;
    private final Map<Integer, ShopItem> items;

    public Shop(String name, String displayName, int size) {
        this.name = name;
        this.displayName = displayName;
        this.size = size;
        this.items = new HashMap<>();
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Map<Integer, ShopItem> getItems() {
        return items;
    }
}
