/*
 * Declares stat lookup by name, a key check, the full stat list and a list of custom names.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import com.hj.rpgsharp.rpg.plugins.stat.objects.Stat;

import java.util.List;

public interface StatAPI {
    Stat getStat(String name);

    boolean containsKey(String key);

    List<Stat> getStatList();

    List<String> getCustomNames();
}
