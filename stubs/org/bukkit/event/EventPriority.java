// Stand-in for the Bukkit API (org.bukkit.event): minimal working version for the RPGSharp host.
package org.bukkit.event;

/** Listeners run from LOWEST to MONITOR. */
public enum EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }
