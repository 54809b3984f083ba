/*
 * One static map from stat name to GuildStatPrice, filled by GuildStatPrice.register.
 */
package com.hj.rpgsharp.rpg.plugins.guild.objects;

import java.util.HashMap;
import java.util.Map;

public class GuildStatPriceLoader {

    private static final Map<String, GuildStatPrice> prices = new HashMap<>();

    public static Map<String, GuildStatPrice> getPrices() {
        return prices;
    }
}
