// Stand-in for MagicSpells (com.nisovin.magicspells): the plugin's registry of spells by in-game name.
package com.nisovin.magicspells;

import java.util.HashMap;
import java.util.Map;

public class MagicSpells {
    private static final Map<String, Spell> spells = new HashMap<>();

    public static void register(Spell spell) {
        spells.put(spell.getName(), spell);
    }

    public static Spell getSpellByInGameName(String name) {
        return spells.get(name);
    }
}
