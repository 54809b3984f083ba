/*
 * Answers party questions for other code by turning each kind of player handle into a UUID string
 * and passing it to PlayerPartyLoader. Player overloads use the Bukkit unique id and RPGPlayer
 * overloads use getUUID. Object overloads first resolve the value through the RPG player API. The
 * party list comes from PartyLoader and is narrowed to public parties when asked.
 */
package com.hj.rpgsharp.rpg.plugins.party;

import com.hj.rpgsharp.rpg.apis.rpgsharp.PartyAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;
import com.hj.rpgsharp.rpg.plugins.party.objects.PartyLoader;
import com.hj.rpgsharp.rpg.plugins.party.objects.PlayerPartyLoader;

import java.util.List;

import org.bukkit.entity.Player;

public class PartyApiImpl implements PartyAPI {
    @Override
    public Party getParty(Player player) {
        return this.getParty(player.getUniqueId().toString());
    }

    @Override
    public Party getParty(RPGPlayer rpgPlayer) {
        return this.getParty(rpgPlayer.getUUID());
    }

    @Override
    public Party getParty(Object nickname) {
        // Overloads are chosen at compile time, so the RPGPlayer result selects
        // getParty(RPGPlayer) and this method is not called again.
        return this.getParty(RPGSharpAPI.getRPGPlayerAPI().getRPGPlayer(nickname));
    }

    @Override
    public Party getParty(String uuid) {
        return PlayerPartyLoader.getParty(uuid);
    }

    @Override
    public List<Party> getPartyList(boolean isPublic) {
        // true returns PartyLoader's public list. false returns the list that the party command
        // appends every newly created party to.
        return isPublic ? PartyLoader.getPublicPartyList() : PartyLoader.getPartys();
    }

    @Override
    public boolean isJoin(Player player) {
        return this.isJoin(player.getUniqueId().toString());
    }

    @Override
    public boolean isJoin(RPGPlayer rpgPlayer) {
        return this.isJoin(rpgPlayer.getUUID());
    }

    @Override
    public boolean isJoin(String uuid) {
        return PlayerPartyLoader.isJoin(uuid);
    }

    @Override
    public boolean isJoin(Object nickname) {
        // Unlike getParty(Object), this calls getUUID on the resolved player directly instead of
        // going through the RPGPlayer overload.
        return this.isJoin(RPGSharpAPI.getRPGPlayerAPI().getRPGPlayer(nickname).getUUID());
    }

    @Override
    public boolean isLeader(Player player) {
        return this.isLeader(player.getUniqueId().toString());
    }

    @Override
    public boolean isLeader(RPGPlayer rpgPlayer) {
        return this.isLeader(rpgPlayer.getUUID());
    }

    @Override
    public boolean isLeader(String uuid) {
        return PlayerPartyLoader.isLeader(uuid);
    }

    @Override
    public boolean isLeader(Object nickname) {
        return this.isLeader(RPGSharpAPI.getRPGPlayerAPI().getRPGPlayer(nickname).getUUID());
    }
}
