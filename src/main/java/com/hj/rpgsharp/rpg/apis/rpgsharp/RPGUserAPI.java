/*
 * Declares RPGUser lookup from a name, Player, RPGPlayer or untyped Object, plus separate
 * read-by-name and write calls.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGUser;

import org.bukkit.entity.Player;

public interface RPGUserAPI {
    RPGUser getRPGUser(String name);

    RPGUser getRPGUser(Object target);

    RPGUser getRPGUser(Player player);

    RPGUser getRPGUser(RPGPlayer rpgPlayer);

    RPGUser readRPGUser(String name);

    void writeRPGUser(RPGUser rpgUser);
}
