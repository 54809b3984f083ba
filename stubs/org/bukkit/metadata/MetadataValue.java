// Stand-in for the Bukkit API (org.bukkit.metadata): minimal working version for the RPGSharp host.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
    Object value();
    int asInt();
    double asDouble();
    boolean asBoolean();
    String asString();
    Plugin getOwningPlugin();
    void invalidate();
}
