/*
 * Declares party lookup, listing and membership or leadership checks. Each check is offered for a
 * Bukkit Player, an RPGPlayer, a name string, or an untyped Object target.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;

import java.util.List;

import org.bukkit.entity.Player;

public interface PartyAPI {
    Party getParty(Player player);

    Party getParty(RPGPlayer rpgPlayer);

    Party getParty(String name);

    Party getParty(Object target);

    List<Party> getPartyList(boolean sorted);

    boolean isJoin(Player player);

    boolean isJoin(RPGPlayer rpgPlayer);

    boolean isJoin(String name);

    boolean isJoin(Object target);

    boolean isLeader(Player player);

    boolean isLeader(RPGPlayer rpgPlayer);

    boolean isLeader(String name);

    boolean isLeader(Object target);
}
