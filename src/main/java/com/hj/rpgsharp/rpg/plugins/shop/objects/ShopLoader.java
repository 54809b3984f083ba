/*
 * Holds every loaded shop in one static map keyed by shop name. put replaces any shop already
 * stored under that name.
 */
package com.hj.rpgsharp.rpg.plugins.shop.objects;

import java.util.HashMap;
import java.util.Map;

public class ShopLoader {

    private static final Map<String, Shop> shopMap;

    static {
        shopMap = new HashMap<>();
    }

    /**
     * Returns the live map, not a copy, so callers such as ShopReader clear it and others iterate
     * it directly.
     */
    public static Map<String, Shop> getMap()
    {
        return shopMap;
    }

    public static void put(Shop shop)
    {
        shopMap.put(shop.getName(), shop);
    }

    public static Shop remove(String name)
    {
        return shopMap.remove(name);
    }

    public static Shop get(String name)
    {
        return shopMap.get(name);
    }
}
