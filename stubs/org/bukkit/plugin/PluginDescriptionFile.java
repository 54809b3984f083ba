// Stand-in for the Bukkit API (org.bukkit.plugin): minimal working version for the RPGSharp host.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

/** plugin.yml, read with snakeyaml. */
public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Object loaded = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
        this.map = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
        // A missing name or main throws IllegalArgumentException here, where Bukkit throws its
        // InvalidDescriptionException.
        if (getName() == null || getMain() == null) throw new IllegalArgumentException("plugin.yml needs name and main");
    }

    /**
     * Bukkit stores the name with spaces replaced by underscores; here the name is kept exactly as
     * given.
     */
    public PluginDescriptionFile(String name, String version, String mainClass) {
        map = new LinkedHashMap<>();
        map.put("name", name);
        map.put("version", version);
        map.put("main", mainClass);
    }

    private String str(String key) { Object v = map.get(key); return v == null ? null : v.toString(); }
    @SuppressWarnings("unchecked")
    private List<String> list(String key) {
        Object v = map.get(key);
        return v instanceof List ? (List<String>) v : v == null ? Collections.emptyList() : Collections.singletonList(v.toString());
    }

    public String getName() { return str("name"); }
    public String getVersion() { return str("version"); }
    public String getMain() { return str("main"); }
    public String getDescription() { return str("description"); }
    public String getFullName() { return getName() + " v" + getVersion(); }
    /**
     * Bukkit lists the author entry and then every authors entry. Here a present authors key hides
     * author entirely.
     */
    public List<String> getAuthors() { return map.containsKey("authors") ? list("authors") : list("author"); }
    public List<String> getDepend() { return list("depend"); }
    public List<String> getSoftDepend() { return list("softdepend"); }

    /** command name → its settings (description, usage, aliases, permission); never null. */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        Object c = map.get("commands");
        if (c instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) c).entrySet()) {
                out.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : new LinkedHashMap<>());
            }
        }
        return out;
    }
}
