// Stand-in for the RPGSharp dungeon add-on (com.hj.rpgsharpdungeon): a dungeon.
package com.hj.rpgsharpdungeon.api;

public class Dungeon {
    private final String name;

    public Dungeon(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
