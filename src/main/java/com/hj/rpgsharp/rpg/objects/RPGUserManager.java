/*
 * Implements RPGUserAPI by delegating lookups to RPGUserLoader's in-memory registry and storage
 * reads and writes to CharacterLoader.
 */
package com.hj.rpgsharp.rpg.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGUserAPI;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import org.bukkit.entity.Player;

public class RPGUserManager implements RPGUserAPI {

    @Override
    public RPGUser getRPGUser(String uuid) {
        return RPGUserLoader.getRPGUser(uuid);
    }

    @Override
    public RPGUser getRPGUser(Object nickname) {
        // As in RPGUserLoader, a String argument selects the uuid overload instead of this one.
        return RPGUserLoader.getRPGUser(nickname);
    }

    @Override
    public RPGUser getRPGUser(Player player) {
        return RPGUserLoader.getRPGUser(player);
    }

    @Override
    public RPGUser getRPGUser(RPGPlayer rpgPlayer) {
        return RPGUserLoader.getRPGUser(rpgPlayer);
    }

    @Override
    public RPGUser readRPGUser(String uuid) {
        // Reads from storage rather than from the registry.
        return CharacterLoader.readUser(uuid, true);
    }

    @Override
    public void writeRPGUser(RPGUser user) {
        CharacterLoader.writeUser(user);
    }

}
