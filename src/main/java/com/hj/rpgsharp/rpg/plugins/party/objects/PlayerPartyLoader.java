/*
 * Maps each player's UUID string to the Party they belong to, and the listeners use it to check
 * membership. It works beside PartyLoader's list. delete drops the party from that list and
 * removes the leader's map entry, while member entries are removed one player at a time with
 * kickPlayer.
 */
package com.hj.rpgsharp.rpg.plugins.party.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.party.config.PartyConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class PlayerPartyLoader extends PartyConfig {

    /**
     * Metadata key for party chat mode, also cleared by Party.removeMember and the quit listener.
     */
    public static final String CHAT_METADATA = "PartyChat"; // 파티 채팅 모드

    // 파티원이 어떤 파티에 가입되어 있는지 map으로 저장
    private static final Map<String, Party> playerParty = new HashMap<>();

    public static Map<String, Party> getMap() {
        return playerParty;
    }

    public static Party getParty(String uuid) {
        // A missing key gives null, which callers treat as "not in a party".
        return playerParty.getOrDefault(uuid, null);
    }

    public static Party getParty(Player player) {
        return getParty(PlayerUtil.getUUID(player));
    }

    public static Party getParty(RPGPlayer rpgPlayer) {
        return getParty(rpgPlayer.toPlayer());
    }

    public static void setParty(String uuid, Party party) {
        playerParty.put(uuid, party);
    }

    public static void setParty(Player player, Party party) {
        playerParty.put(PlayerUtil.getUUID(player), party);
    }

    public static void delete(Party party) {
        // Only the leader's key is removed here; map entries for the other members are not
        // touched.
        playerParty.remove(party.getLeader());
        List<Party> partyList = PartyLoader.getPartys();
        partyList.remove(party);
    }

    public static void kickPlayer(Player player) {
        playerParty.remove(PlayerUtil.getUUID(player));
    }

    public static boolean isJoin(String uuid) {
        return playerParty.containsKey(uuid);
    }

    public static boolean isJoin(RPGPlayer rpgPlayer) {
        return isJoin(rpgPlayer.toPlayer());
    }

    public static boolean isJoin(Player player) {
        return playerParty.containsKey(PlayerUtil.getUUID(player));
    }

    /**
     * getParty returns null for a player with no party, so both isLeader overloads need membership
     * confirmed first, for example with isJoin.
     */
    public static boolean isLeader(String uuid) {
        return uuid.equals(getParty(uuid).getLeader());
    }

    public static boolean isLeader(Player player) {
        return PlayerUtil.getUUID(player).equals(getParty(player).getLeader());
    }

}
