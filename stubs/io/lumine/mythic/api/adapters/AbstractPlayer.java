// Stand-in for MythicMobs (io.lumine.mythic): MythicMobs' wrapper of a Bukkit player.
package io.lumine.mythic.api.adapters;

import org.bukkit.entity.Player;

public class AbstractPlayer extends AbstractEntity {
    public AbstractPlayer(Player player) {
        super(player);
    }
}
