/*
 * Exposes the stat registry through the StatAPI interface by forwarding every call unchanged to
 * the static StatLoader, so it keeps no state of its own and returns whatever the last stat load
 * stored.
 */
package com.hj.rpgsharp.rpg.plugins.stat;

import com.hj.rpgsharp.rpg.apis.rpgsharp.StatAPI;
import com.hj.rpgsharp.rpg.plugins.stat.objects.Stat;
import com.hj.rpgsharp.rpg.plugins.stat.objects.StatLoader;

import java.util.List;

public class StatAPIImpl implements StatAPI {

    @Override
    public Stat getStat(String name) {
        return StatLoader.getStat(name);
    }

    @Override
    public boolean containsKey(String name) {
        return StatLoader.containsKey(name);
    }

    @Override
    public List<Stat> getStatList() {
        return StatLoader.getStatList();
    }

    @Override
    public List<String> getCustomNames() {
        return StatLoader.getCustomNames();
    }
}
