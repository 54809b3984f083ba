// Stand-in for the Bukkit API (org.bukkit): minimal working version for the RPGSharp host.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
