/*
 * Declares how RPGPlayer data is fetched, read from storage, listed and written. Lookups are keyed
 * by Player, name, UUID or Object, and a character string picks one of several RPGPlayers under
 * the same UUID or name.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.entity.Player;

public interface RPGPlayerAPI {
    @Nullable RPGPlayer getRPGPlayer(Player player);

    /**
     * Name lookup is deprecated; the Player and UUID overloads remain.
     */
    @Deprecated
    @Nullable RPGPlayer getRPGPlayer(String name);

    @Nullable RPGPlayer getRPGPlayer(UUID uuid);

    @Nullable RPGPlayer getRPGPlayer(Object target);

    @Nullable RPGPlayer readRPGPlayer(Player player, String character);

    @Nullable RPGPlayer readRPGPlayer(String name);

    @Nullable RPGPlayer readRPGPlayer(String name, String character);

    @Nullable RPGPlayer readRPGPlayer(UUID uuid, String character);

    /**
     * The future itself is annotated nullable, so check it before chaining.
     */
    @Nullable CompletableFuture<RPGPlayer> readRPGPlayerAsync(String name);

    @Nullable List<RPGPlayer> getRPGPlayers(UUID uuid);

    @Nullable List<RPGPlayer> getRPGPlayers(String name);

    /**
     * The read variants take a refresh flag that the get variants lack.
     */
    @Nullable List<RPGPlayer> readRPGPlayers(UUID uuid, boolean refresh);

    @Nullable List<RPGPlayer> readRPGPlayers(String name, boolean refresh);

    List<RPGPlayer> getNonIgnoredRPGPlayers(RPGPlayer rpgPlayer);

    List<RPGPlayer> getNonIgnoredRPGPlayers(UUID uuid);

    void writeRPGPlayer(Player player);

    void writeRPGPlayer(RPGPlayer rpgPlayer);

    List<RPGPlayer> getOnlineRPGPlayers();

    boolean exists(String name);

    boolean isException(String name);

    @Nullable String getUUID(String name);
}
