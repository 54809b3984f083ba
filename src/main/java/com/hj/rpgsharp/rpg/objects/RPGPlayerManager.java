/*
 * Implements RPGPlayerAPI by forwarding to RPGPlayerLoader for players already loaded in memory,
 * to CharacterLoader for reading, writing and name checks of stored characters, and to FileUtil
 * queries for database reads by nickname, UUID or account name. The Player, UUID and nickname
 * overloads first reduce their argument to a UUID string or nickname and then call another
 * variant, so each one behaves like the variant it calls. getRPGPlayers returns null instead of an
 * empty list when no account is found.
 */
package com.hj.rpgsharp.rpg.objects;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGPlayerAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.entity.Player;

public class RPGPlayerManager implements RPGPlayerAPI {

    /**
     * {@link #getRPGPlayer(String)} 의 오버로딩 메소드 {@inheritDoc}
     *
     * @param player 대상 플레이어
     * @return 플레이어의 RPGPlayer 객체
     */
    @Override
    public RPGPlayer getRPGPlayer(Player player) {
        // Converts to the UUID string so the lookup hits the same static map entry as the other
        // overloads.
        return getRPGPlayer(player.getUniqueId().toString());
    }

    /** {@link #getRPGPlayer(Player)} 의 오버로딩 메소드 {@inheritDoc} */
    @Override
    public RPGPlayer getRPGPlayer(Object nickname) {
        // The nickname is resolved through PlayerUtil, so only a loaded player that PlayerUtil
        // finds is returned.
        return RPGPlayerLoader.getRPGPlayer(nickname);
    }

    /** {@link #getRPGPlayer(Player)}, {@link #getRPGPlayer(Object)} 의 오버로딩 메소드 {@inheritDoc} */
    @Override
    public RPGPlayer getRPGPlayer(String uuid) {
        return RPGPlayerLoader.getRPGPlayer(uuid);
    }

    /** {@link #getRPGPlayer(Player)}, {@link #getRPGPlayer(Object)}, {@link #getRPGPlayer(String)} 의 오버로딩 메소드
     * {@inheritDoc}*/
    @Override
    public RPGPlayer getRPGPlayer(UUID uuid) {
        return getRPGPlayer(uuid.toString());
    }

    /** {@inheritDoc} */
    @Override
    public RPGPlayer readRPGPlayer(Player player, String nickname) {
        return this.readRPGPlayer(player.getUniqueId().toString(), nickname);
    }

    /** {@inheritDoc} */
    @Override
    public RPGPlayer readRPGPlayer(String nickname) {
        if (RPGSharpDB.isUse()) {
            // Queries the RPGPlayer table by its nickname column; without the database this form
            // returns null, while the UUID-and-nickname form goes through CharacterLoader instead.
            return FileUtil.read(RPGPlayer.class, "RPGPlayer", "nickname", nickname, true);
        } else {
            return null;
        }
    }

    /** {@inheritDoc} */
    @Override
    public RPGPlayer readRPGPlayer(String uuid, String nickname) {
        return CharacterLoader.readRPGPlayer(uuid, nickname);
    }

    /** {@inheritDoc} */
    @Override
    public RPGPlayer readRPGPlayer(UUID uuid, String nickname) {
        return this.readRPGPlayer(uuid.toString(), nickname);
    }

    @Override
    public CompletableFuture<RPGPlayer> readRPGPlayerAsync(final String nickname) {
        return CharacterLoader.readRPGPlayerAsync(nickname);
    }

    @Nullable
    @Override
    public List<RPGPlayer> getRPGPlayers(UUID uuid) {
        // An account's characters come from RPGUserLoader, keyed by the UUID string.
        final RPGUser rpgUser = RPGUserLoader.getRPGUser(uuid.toString());

        if (rpgUser == null) {
            return null;
        } else {
            return rpgUser.getCharacters();
        }
    }

    @Nullable
    @Override
    public List<RPGPlayer> getRPGPlayers(String accountNickname) {
        // Matches defaultName exactly and case-sensitively against loaded characters, so "Steve"
        // does not find "steve" and an account with no loaded character gives null.
        final UUID uuid = RPGPlayerLoader.getOnlineRPGPlayers().stream()
                .filter(e -> e.getDefaultName().equals(accountNickname))
                .findFirst()
                .map(RPGPlayer::getUUIDObject)
                .orElse(null);

        if (uuid != null) {
            return this.getRPGPlayers(uuid);
        }

        return null;
    }

    @Nullable
    @Override
    public List<RPGPlayer> readRPGPlayers(UUID uuid, boolean sync) {
        // Selects every RPGPlayer row whose uuid column matches and passes the sync flag on to
        // FileUtil.
        return FileUtil.readList(RPGPlayer.class, "RPGPlayer", "uuid", uuid.toString(), sync);
    }

    @Nullable
    @Override
    public List<RPGPlayer> readRPGPlayers(String accountNickname, boolean sync) {
        // Same query keyed on the defaultName column, which holds the account name rather than a
        // character nickname.
        return FileUtil.readList(RPGPlayer.class, "RPGPlayer", "defaultName", accountNickname, sync);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<RPGPlayer> getNonIgnoredRPGPlayers(RPGPlayer rpgPlayer) {
        return getNonIgnoredRPGPlayers(rpgPlayer.getUUIDObject());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<RPGPlayer> getNonIgnoredRPGPlayers(UUID uuid) {
        return RPGPlayerLoader.getNonIgnoredPlayers(uuid);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeRPGPlayer(Player player) {
        // Saves the object currently loaded for this player rather than reading a fresh one.
        writeRPGPlayer(getRPGPlayer(player));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeRPGPlayer(RPGPlayer rpgPlayer) {
        CharacterLoader.writeRPGPlayer(rpgPlayer);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<RPGPlayer> getOnlineRPGPlayers() {
        // Returns the loader's copied list, so changing it does not alter the loaded set.
        return RPGPlayerLoader.getOnlineRPGPlayers();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean exists(String nickname) {
        return CharacterLoader.exists(nickname);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isException(String nickname) {
        return CharacterLoader.isException(nickname);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUUID(String nickname) {
        return CharacterLoader.getUUID(nickname);
    }

}
