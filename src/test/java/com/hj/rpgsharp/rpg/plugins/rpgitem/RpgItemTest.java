/*
 * Tests the custom item commands with three example items copied into the server's item folder:
 * giving and removing items, the permission gate on giving, name search with a menu whose clicks
 * hand out copies, and the use effects of a healing potion and a timed speed buff. Each test
 * builds its own server through the shared helper and creates fresh characters, so no state
 * carries between tests.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem;

import com.hj.rpgsharp.TestServer;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;
import org.bukkit.craftbukkit.v1_20_R2.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RpgItemTest {
    /** The shipped items are examples (skipped by the loader): copies of three of them are loaded. */
    static TestServer server() {
        return TestServer.get(folder -> {
            for (String item : new String[]{"초심자의 검", "초심자의 포션", "초심자의 버프 포션"})
                TestServer.copyExample(folder, "RpgItem/Items/examples/example_" + item + ".json");
        });
    }

    @Test
    void giveRemoveAndTakeFromSearch() {
        TestServer s = server();
        s.newCharacter("alice");
        s.newCharacter("bob");
        // Only alice is made op, so bob's give must fail, and the unknown item name must produce
        // the not-found reply instead of an item.
        String out = s.run("op alice", "alice: /커스텀아이템 지급 alice 초심자의 검", "alice: /커스텀아이템 지급 alice 없는 검",
                "bob: /커스텀아이템 지급 bob 초심자의 검", "show alice");
        assertTrue(out.contains("[alice] 지급 완료") && out.contains("[alice] 존재하지 않는 아이템입니다.") && !out.contains("[bob] 지급 완료"), out);
        assertTrue(out.contains("(own 0): IRON_SWORD x1 \"초심자의 검\" lore=레벨 제한 : 1 | 직업 제한 : 모두 |  | 물리 공격력 : +5.0 | 치명타 확률 : +5.0%"), out);
        // The data code must survive both on the stack placed in the inventory and on the item's
        // pure stack, which links an inventory item back to its definition.
        assertEquals("초심자의 검", RPGItemLoader.getDataCode(s.player("alice").getInventory().getItem(0)));
        assertEquals("초심자의 검", RPGItemLoader.getDataCode(RPGItemLoader.getRPGItem("초심자의 검").getPureItemStack()));
        s.run("alice: /커스텀아이템 제거 alice 초심자의 검");
        assertNull(s.player("alice").getInventory().getItem(0));
        // the search menu lists the matching items; a click takes a copy
        out = s.run("alice: /커스텀아이템 검색 포션", "show alice", "click alice 0", "click alice 36", "close alice", "show alice");
        assertTrue(out.contains("49: OAK_SIGN x1 \"현재 페이지\" lore=1 | 검색 항목 : 포션") && out.contains("1: POTION x1"), out);
        assertFalse(out.contains("IRON_SWORD"), out);
        assertTrue(out.contains("(own 0): POTION x1"), out);
    }

    @Test
    void searchMenuIgnoresOwnInventoryClicks() {
        TestServer s = server();
        s.newCharacter("dana");
        // Raw slot 81 lies in the player's own inventory, below the menu, so clicking it must not
        // be treated as picking a search result.
        s.run("op dana", "/커스텀아이템 지급 dana 초심자의 검", "dana: /커스텀아이템 검색 포션", "click dana 81", "close dana");
        assertNull(s.player("dana").getInventory().getItem(1)); // own slot 0 (raw 81): not copied
    }

    @Test
    void healingAndBuffPotions() {
        TestServer s = server();
        s.newCharacter("carl");
        CraftPlayer p = s.player("carl");
        s.run("/커스텀아이템 지급 carl 초심자의 포션", "/커스텀아이템 지급 carl 초심자의 포션",
                "/커스텀아이템 지급 carl 초심자의 버프 포션", "/커스텀아이템 지급 carl 초심자의 버프 포션", "use carl");
        assertEquals(2, p.getInventory().getItem(0).getAmount()); // full health: not drunk
        p.setHealth(5);
        // With health at 5 the first use heals to 9 and consumes one potion, going from 2 to 1;
        // the immediate second use is refused with the cooldown title and changes nothing.
        String out = s.run("use carl", "use carl");
        assertEquals(9.0, p.getHealth());
        assertEquals(1, p.getInventory().getItem(0).getAmount());
        assertTrue(out.contains("[carl] [title] 초심자의 포션 | ") && out.contains("초 후 사용할 수 있습니다."), out);
        // buff: +0.02 walk speed for 60 s, not twice at once
        out = s.run("hold carl 1", "use carl", "use carl");
        assertEquals(0.22f, p.getWalkSpeed(), 1e-6);
        assertTrue(out.contains("[carl] 이미 초심자의 버프 포션 효과가 적용 중입니다."), out);
        assertEquals(1, p.getInventory().getItem(1).getAmount());
        // 1240 ticks is just over 60 seconds at 20 ticks per second, so the buff has expired and
        // the speed is back to 0.2.
        s.run("wait 1240");
        assertEquals(0.2f, p.getWalkSpeed(), 1e-6);
        // Once the buff has ended the last buff potion can be drunk, which plays the drink sound
        // and empties slot 1.
        out = s.run("use carl");
        assertTrue(out.contains("[carl] [sound] ENTITY_WANDERING_TRADER_DRINK_POTION") && p.getInventory().getItem(1) == null, out);
    }
}
