/*
 * Eagerly created singleton holding mutable public settings. sendCost and maxMailAmount start at
 * 0, and both lists start empty.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.objects;

import java.util.ArrayList;
import java.util.List;

//Singleton: values of Mailbox/config.json, filled by MainConfig.load()
public class Variables {

    private static final Variables instance = new Variables();

    public double sendCost;
    public int maxMailAmount;
    public List<String> untradeableDataCodes = new ArrayList<>();
    public List<String> untradeableLores = new ArrayList<>();

    public static Variables getInstance() {
        return instance;
    }
}
