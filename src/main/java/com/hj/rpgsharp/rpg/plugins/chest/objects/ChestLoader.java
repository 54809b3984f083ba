/*
 * Static, shared maps of loaded character chests and account chests, keyed by string.
 */
package com.hj.rpgsharp.rpg.plugins.chest.objects;

import java.util.HashMap;
import java.util.Map;

public class ChestLoader {

    public static Map<String, CharacterChest> characterChest = new HashMap<>();
    public static Map<String, AccountChest> accountChest = new HashMap<>();
}
