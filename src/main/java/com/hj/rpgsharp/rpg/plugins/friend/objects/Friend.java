/*
 * Holds one player's friend nicknames and pending request senders as two plain lists; the getters
 * hand out the live lists, so changes made through them show up in every other method here.
 */
package com.hj.rpgsharp.rpg.plugins.friend.objects;

import java.util.ArrayList;
import java.util.List;

public class Friend {
    private final List<String> list = new ArrayList<>();
    private final List<String> requestors = new ArrayList<>();

    public List<String> getList() {
        return list;
    }

    public List<String> getRequestors() {
        return requestors;
    }

    public int getSize() {
        return getList().size();
    }

    public void add(String nickname) {
        getList().add(nickname);
    }

    /**
     * Removes only the first equal nickname and does nothing when it is absent; add never checks
     * for duplicates, so a nickname can be listed twice.
     */
    public void remove(String nickname) {
        getList().remove(nickname);
    }

    public int getRequestorSize() {
        return requestors.size();
    }

    public void addRequestor(String nickname) {
        requestors.add(nickname);
    }

    public void removeRequestor(String nickname) {
        requestors.remove(nickname);
    }
}
