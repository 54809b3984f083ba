/*
 * Keeps every party in one static list and returns filtered copies holding its public or
 * non-public parties. getPartys returns the live list itself.
 */
package com.hj.rpgsharp.rpg.plugins.party.objects;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PartyLoader {
    private static final List<Party> party = new ArrayList<>(); // 파티 목록

    public static List<Party> getPartys() {
        return party;
    }

    public static List<Party> getPublicPartyList() {
        // Each call builds a new list, so adding to or removing from the result does not change
        // the stored parties.
        return party.stream().filter(Party::isPublic).collect(Collectors.toList());
    }

    public static List<Party> getNondisclosurePartyList() {
        return party.stream().filter(value -> !value.isPublic()).collect(Collectors.toList());
    }

}
