/*
 * Tests killing monsters defined in JSON files: writeZombies() seeds the example zombie and its
 * items, plus a stronger level-20 copy derived by text replacement. kill() spawns a named zombie,
 * arms the player with the beginner's sword and hits until the zombie dies. Checks then read the
 * player's exp from the RPG object, the money from an "eco" balance line, the drops from the shown
 * inventory, and the gear worn by a spawned monster.
 */
package com.hj.rpgsharp.rpg.plugins.monster;

import com.hj.rpgsharp.TestServer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_20_R2.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

class MonsterTest {
    /**
     * Besides the sword the player fights with, these are the zombie's two drops and the weapon
     * and four armour pieces it wears.
     */
    static final String[] ITEMS = {"초심자의 검", "나약한 좀비 [Lv.1] 고기", "나약한 좀비 [Lv.1] 뇌", "무기_몬스터_나약한 좀비 [Lv.1]",
            "방어구_몬스터_투구_나약한 좀비 [Lv.1]", "방어구_몬스터_갑옷_나약한 좀비 [Lv.1]", "방어구_몬스터_바지_나약한 좀비 [Lv.1]", "방어구_몬스터_신발_나약한 좀비 [Lv.1]"};

    /** The example zombie and its RPG items under non-example names, plus a level-20 variant (fixed exp, sure drops). */
    static void writeZombies(File folder) {
        // copyExample writes the file without the "example_" prefix, and the next step reads it
        // back under that name.
        TestServer.copyExample(folder, "Monster/Mobs/example_나약한 좀비 [Lv.1].json");
        for (String item : ITEMS) TestServer.copyExample(folder, "RpgItem/Items/examples/example_" + item + ".json");
        try {
            String json = Files.readString(new File(folder, "Monster/Mobs/나약한 좀비 [Lv.1].json").toPath());
            // The variant gets a new name, level 20, maxExp 5 and every drop percentage set to
            // 100. Each replace only matches the example's exact text, such as "\"level\": 1" with
            // one space.
            TestServer.writeFile(folder, "Monster/Mobs/강한 좀비.json", json.replace("&f나약한 좀비 [Lv.1]\"", "&c강한 좀비 [Lv.20]\"")
                    .replace("\"level\": 1", "\"level\": 20").replace("\"maxExp\": 10", "\"maxExp\": 5").replaceAll("\"percentage\": \\d+", "\"percentage\": 100"));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Spawns a zombie of that name and has the player, given the beginner's sword, hit it until it dies. */
    static LivingEntity kill(TestServer s, String player, String name) {
        String out = s.run("/커스텀아이템 지급 " + player + " 초심자의 검", "spawn ZOMBIE " + name);
        // Takes the id from the "spawned ZOMBIE id N" line; (?s) lets ".*" run across the line
        // breaks of the output.
        int id = Integer.parseInt(out.replaceAll("(?s).*spawned ZOMBIE id (\\d+).*", "$1"));
        LivingEntity zombie = (LivingEntity) ((CraftWorld) Bukkit.getWorlds().get(0)).getEntity(id);
        while (!zombie.isDead()) s.run("hit " + player + " " + id);
        return zombie;
    }

    static double exp(TestServer s, String player) {
        return RPGPlayerLoader.getRPGPlayer(s.player(player)).getExp();
    }

    @Test
    void killingTheExampleMonsterGivesExpAndMoney() {
        TestServer s = TestServer.get(MonsterTest::writeZombies);
        s.newCharacter("alice");
        kill(s, "alice", "§f나약한 좀비 [Lv.1]");
        // A level-1 player against a level-1 zombie gets the unmodified 5 to 10 exp.
        assertTrue(exp(s, "alice") >= 5 && exp(s, "alice") <= 10, "exp " + exp(s, "alice"));
        // "eco alice 0" only prints the balance, showing the 10 money the kill paid.
        assertTrue(s.run("eco alice 0").contains("alice balance 10.0"));
    }

    @Test
    void levelDifferencePenaltyAndDrops() {
        TestServer s = TestServer.get(MonsterTest::writeZombies);
        s.newCharacter("bob");
        kill(s, "bob", "§c강한 좀비 [Lv.20]");
        // The level-1 player against the level-20 monster gives a gap of 19.
        assertEquals(2.5, exp(s, "bob")); // 5 exp, −50 % for a 19-level gap
        String inventory = s.run("show bob");
        // Both drops are certain because every percentage was set to 100.
        assertTrue(inventory.contains("ROTTEN_FLESH x1 \"나약한 좀비의 고기\"") && inventory.contains("\"나약한 좀비의 뇌\""), inventory);
    }

    @Test
    void spawnedNamedMonsterWearsItsItems() {
        TestServer s = TestServer.get(MonsterTest::writeZombies);
        // Waits before reading the equipment; this looser pattern takes the number after the first
        // "id " in the output.
        int id = Integer.parseInt(s.run("spawn ZOMBIE §f나약한 좀비 [Lv.1]", "wait 6").replaceAll("(?s).*id (\\d+).*", "$1"));
        LivingEntity zombie = (LivingEntity) ((CraftWorld) Bukkit.getWorlds().get(0)).getEntity(id);
        // Each piece shows the display name of its monster item.
        assertEquals("§7나약한 좀비의 검", zombie.getEquipment().getItemInMainHand().getItemMeta().getDisplayName());
        assertEquals("§7나약한 좀비의 투구", zombie.getEquipment().getHelmet().getItemMeta().getDisplayName());
        assertEquals("§7나약한 좀비의 신발", zombie.getEquipment().getBoots().getItemMeta().getDisplayName());
    }
}
