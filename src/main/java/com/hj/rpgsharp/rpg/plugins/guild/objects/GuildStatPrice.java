/*
 * Holds one guild stat's price for each level, keyed by level number, and register stores this
 * object under a stat name in GuildStatPriceLoader's shared map.
 */
package com.hj.rpgsharp.rpg.plugins.guild.objects;

import java.util.HashMap;
import java.util.Map;

public class GuildStatPrice {

    private final Map<Integer, Double> prices = new HashMap<>();

    public Map<Integer, Double> getPrices() {
        return prices;
    }

    public double getPrice(int level) {
        // A level with no entry gives null, and unboxing it throws NullPointerException.
        return prices.get(level);
    }

    public int getMaxLevel() {
        return prices.size();
    }

    public void register(String statName) {
        GuildStatPriceLoader.getPrices().put(statName, this);
    }
}
