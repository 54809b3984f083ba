/*
 * Keeps the loaded RPGPlayer objects in one static concurrent map keyed by UUID string and offers
 * lookups by UUID, Player or nickname. A nickname lookup first resolves a Player through
 * PlayerUtil and then uses that player's UUID, so it finds only players that PlayerUtil can
 * resolve and that are loaded. getOnlineRPGPlayers copies the values, so the returned list does
 * not follow later additions or removals.
 */
package com.hj.rpgsharp.rpg.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * <h1>RPGPlayerLoader</h1>
 * 서버에 접속한 플레이어의 RPGPlayer 객체를 관리하는 클래스 입니다.
 */
public class RPGPlayerLoader {

    /**
     * key : uuid String 형식
     * value : rpgplayer object
     */
    private static final ConcurrentHashMap<String, RPGPlayer> rpgPlayer = new ConcurrentHashMap<>();

    /**
     * 모든 플레이어의 RPGPlayer 객체를 반환하는 메소드
     *
     * @return 플레이어 UUID, RPGPlayer 객체
     */
    public static ConcurrentHashMap<String, RPGPlayer> getMap() {
        return rpgPlayer;
    }

    /**
     * RPGPlayer 객체 추가
     *
     * @param rpgPlayerObject 추가할 객체, 해당 객체의 uuid 를 key 로 사용
     */
    public static void put(RPGPlayer rpgPlayerObject) {
        // Replaces any earlier object stored under the same UUID.
        rpgPlayer.put(rpgPlayerObject.getUUID(), rpgPlayerObject);
    }

    public static RPGPlayer getRPGPlayer(String uuid) {
        // Returns null when no object is stored under this UUID string.
        return rpgPlayer.getOrDefault(uuid, null);
    }

    public static RPGPlayer getRPGPlayer(UUID uuid) {
        return getRPGPlayer(uuid.toString());
    }

    public static List<RPGPlayer> getNonIgnoredPlayers(RPGPlayer rpgPlayer) {
        return getNonIgnoredPlayers(rpgPlayer.getUUIDObject());
    }

    public static List<RPGPlayer> getNonIgnoredPlayers(UUID uuidObj) {
        final String uuidString = uuidObj.toString();

        // Keeps each online player that has a loaded RPGPlayer whose ignore list lacks the given
        // UUID, that is, the players who have not ignored the given player.
        return Bukkit.getOnlinePlayers().stream()
                .map(RPGPlayerLoader::getRPGPlayer)
                .filter(Objects::nonNull)
                .filter(e -> e.getRPGOption().getIgnoreUUIDList().stream().noneMatch(ignoreUUID -> ignoreUUID.equals(uuidString)))
                .collect(Collectors.toList());
    }

    public static RPGPlayer getRPGPlayer(Object nickname) {
        final Player player = PlayerUtil.getPlayer(nickname);

        if (player == null) {
            return null;
        }

        return getRPGPlayer(player);
    }

    public static RPGPlayer getRPGPlayer(Player player) {
        return rpgPlayer.getOrDefault(PlayerUtil.getUUID(player), null);
    }

    public static List<RPGPlayer> getOnlineRPGPlayers() {
        return new ArrayList<>(rpgPlayer.values());
    }
}
