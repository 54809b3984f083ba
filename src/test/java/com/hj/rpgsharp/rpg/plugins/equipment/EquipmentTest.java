/*
 * Tests the equipment window on a test server whose data folder is seeded before startup with two
 * items built from one JSON template, plus a shipped decoration example. Each test equips by
 * clicking an item in the player's own inventory, then reads the window back with "show". It
 * compares the listed slots and the stat summary line, and also checks the real worn armour slot.
 * Other tests cover a sub window, an op viewing another player's window, sneak-interacting with a
 * player, and an equipped code that has no item file.
 */
package com.hj.rpgsharp.rpg.plugins.equipment;

import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.TestServer;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

/** /장비창, its sub windows, /정보 and sneak-right-click on a player. */
class EquipmentTest {
    /**
     * JUnit builds one instance per test method by default, so this initializer runs for each
     * test; the lambda writes into the data folder before the server loads it.
     */
    final TestServer s = TestServer.get(dir -> {
        File items = new File(dir, "RpgItem/Items");
        items.mkdirs();
        // Placeholders in order are data code, item type, material, display name and stat entries.
        // The helmet, for example, fills them with 투구, 투구, IRON_HELMET, 투구 and "DEFENSE":2,"HP":5,
        // which gives an item with defence 2 and 5 extra HP.
        String item = "{\"dataCode\":\"%s\",\"rpgItemType\":\"%s\",\"fakeItem\":{\"materialValue\":\"%s\",\"displayName\":\"&f%s\",\"lore\":[],"
                + "\"customModelData\":0,\"durability\":0,\"isGlowing\":false,\"isAnyOption\":false},\"availableLevel\":1,\"stat\":{%s}}";
        try {
            Files.writeString(new File(items, "투구.json").toPath(), String.format(item, "투구", "투구", "IRON_HELMET", "투구", "\"DEFENSE\":2,\"HP\":5"));
            Files.writeString(new File(items, "유물.json").toPath(), String.format(item, "유물", "유물", "NETHER_STAR", "유물", "\"EXPERIENCE_PERCENTAGE\":5"));
        } catch (IOException e) { throw new UncheckedIOException(e); }
        // Makes the shipped decoration item available, so the test can hand out "투구 치장" by that
        // name.
        TestServer.copyExample(dir, "RpgItem/Items/examples/example_투구 치장.json");
    });

    @Test
    void equipAndUnequipInTheMainWindow() {
        s.newCharacter("Mone");
        assertTrue(s.run("/커스텀아이템 지급 Mone 투구").contains("지급 완료"));
        s.run("Mone: /장비창", "click Mone 81");   // hotbar slot 0 of the bottom inventory
        String out = s.run("show Mone");
        assertTrue(out.contains("Mone 님의 장비창\"") && out.contains("10: IRON_HELMET x1 \"투구\""), out);
        // Max health 25.0 is the base 20 plus the helmet's HP 5, while current health stays at 20;
        // defence 2.0 comes straight from the item.
        assertTrue(out.contains("방어력 : 2.0 | 체력 : 20.0/25.0"), out);
        assertEquals(Material.IRON_HELMET, s.player("Mone").getInventory().getHelmet().getType());
        // Clicking the worn helmet in slot 10 takes it off: it returns to own-inventory slot 0,
        // and the stats fall back to defence 0 and 20/20.
        out = s.run("click Mone 10", "show Mone");
        assertTrue(out.contains("(own 0): IRON_HELMET x1 \"투구\"") && out.contains("방어력 : 0.0 | 체력 : 20.0/20.0"), out);
    }

    @Test
    void equipAndUnequipInASubWindow() {
        s.newCharacter("Sone");
        // Slot 50 opens the relic sub window, and slot 36 there is the relic in the player's own
        // inventory; after the click it sits in the sub window's slot 0.
        s.run("/커스텀아이템 지급 Sone 유물", "Sone: /장비창", "click Sone 50", "click Sone 36");
        String out = s.run("show Sone");
        assertTrue(out.contains("Sone 님의 유물\"") && out.contains("]   0: NETHER_STAR x1 \"유물\""), out);
        out = s.run("close Sone", "wait 2", "show Sone");     // the main window reopens with the new stats
        // The 5.0% rate is the relic's EXPERIENCE_PERCENTAGE of 5.
        assertTrue(out.contains("Sone 님의 장비창\"") && out.contains("경험치 획득률 : 5.0%"), out);
        // From the reopened main window, slot 50 returns to the sub window, and clicking its slot
        // 0 takes the relic off into own-inventory slot 0.
        out = s.run("click Sone 50", "click Sone 0", "show Sone");
        assertTrue(out.contains("(own 0): NETHER_STAR x1 \"유물\""), out);
    }

    @Test
    void anotherPlayersWindowIsViewOnly() {
        s.newCharacter("Vone"); s.newCharacter("Vtwo");
        s.run("/커스텀아이템 지급 Vone 투구", "Vone: /장비창", "click Vone 81", "close Vone");
        assertFalse(s.run("Vtwo: /정보 Vone").contains("[open]"));   // ops only
        // Even as an op, a click on slot 10 of the other player's window leaves the helmet both
        // listed in the window and worn by its owner.
        String out = s.run("op Vtwo", "Vtwo: /정보 Vone", "click Vtwo 10", "show Vtwo");
        assertTrue(out.contains("Vone 님의 장비창\"") && out.contains("10: IRON_HELMET x1 \"투구\""), out);
        assertEquals(Material.IRON_HELMET, s.player("Vone").getInventory().getHelmet().getType());
        // The entity id is what the "interact" command targets.
        int id = s.player("Vone").getEntityId();
        assertFalse(s.run("close Vtwo", "interact Vtwo " + id).contains("[open]"));   // not sneaking
        assertTrue(s.run("interact Vtwo " + id + " sneak").contains("[Vtwo] [open] Vone 님의 장비창"));
    }

    @Test
    void shippedDecorationExampleChangesTheHelmetLook() {
        s.newCharacter("Done");
        // Slot 46 and then 36 equip the decoration, after which the worn helmet slot shows the
        // decoration's material instead.
        s.run("/커스텀아이템 지급 Done 투구 치장", "Done: /장비창", "click Done 46", "click Done 36");
        assertEquals(Material.LEATHER_HELMET, s.player("Done").getInventory().getHelmet().getType());
        // The first close reopens the main window and the second closes it; a later /장비창 must
        // still open normally.
        assertTrue(s.run("close Done", "wait 2", "close Done", "Done: /장비창").contains("[Done] [open] Done 님의 장비창"));
    }

    @Test
    void anEquippedItemWhoseFileIsGoneIsSkipped() {
        s.newCharacter("Lost");
        // Equips a code with no item file directly on the player object. The window must still
        // open, and health must stay at the base 20/20 because the missing item adds nothing.
        RPGPlayerLoader.getRPGPlayer(s.player("Lost")).getEquipment().equip("지워진 투구");
        String out = s.run("Lost: /장비창", "show Lost");
        assertTrue(out.contains("Lost 님의 장비창\"") && out.contains("체력 : 20.0/20.0"), out);
    }
}
