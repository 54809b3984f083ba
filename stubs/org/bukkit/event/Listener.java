// Stand-in for the Bukkit API (org.bukkit.event): minimal working version for the RPGSharp host.
package org.bukkit.event;

public interface Listener {
}
