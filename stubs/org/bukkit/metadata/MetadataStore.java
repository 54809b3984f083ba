// Stand-in for the Bukkit API (org.bukkit.metadata): minimal working version for the RPGSharp host.
package org.bukkit.metadata;

import java.util.*;
import org.bukkit.plugin.Plugin;

/** Holds one object's metadata (key → values of several plugins); the stand-in's worlds and entities keep one each. */
public class MetadataStore implements Metadatable {
    private final Map<String, List<MetadataValue>> map = new HashMap<>();

    public synchronized void setMetadata(String key, MetadataValue value) {
        List<MetadataValue> list = map.computeIfAbsent(key, k -> new ArrayList<>());
        list.removeIf(v -> v.getOwningPlugin() == value.getOwningPlugin());
        list.add(value);
    }
    public synchronized List<MetadataValue> getMetadata(String key) { return new ArrayList<>(map.getOrDefault(key, Collections.emptyList())); }
    public synchronized boolean hasMetadata(String key) { return map.containsKey(key); }
    public synchronized void removeMetadata(String key, Plugin owningPlugin) {
        List<MetadataValue> list = map.get(key);
        if (list == null) return;
        list.removeIf(v -> v.getOwningPlugin() == owningPlugin);
        if (list.isEmpty()) map.remove(key);
    }
}
