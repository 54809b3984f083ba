// Stand-in for the Bukkit API (org.bukkit.plugin): minimal working version for the RPGSharp host.
package org.bukkit.plugin;

public enum ServicePriority { Lowest, Low, Normal, High, Highest }
