// Stand-in for the Bukkit API (org.bukkit.event.inventory): minimal working version for the RPGSharp host.
package org.bukkit.event.inventory;

public enum DragType { SINGLE, EVEN }
