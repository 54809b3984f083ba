/*
 * Tests titles granted by the example item 칭호. Using the item grants the title once and consumes
 * it. The /칭호 menu equips the title as a chat prefix and adds its HP, and slot 47 removes it. The
 * second case equips the title by right click, for its stats only, and checks that slot 47 still
 * removes those stats.
 */
package com.hj.rpgsharp.rpg.plugins.title;

import com.hj.rpgsharp.TestServer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TitleTest {
    @Test
    void obtainEquipAndUnequip() {
        TestServer s = TestServer.get(folder -> TestServer.copyExample(folder, "RpgItem/Items/examples/example_칭호.json"));
        s.newCharacter("alice");
        String out = s.run("/커스텀아이템 지급 alice 칭호", "/커스텀아이템 지급 alice 칭호", "use alice", "use alice");
        assertTrue(out.contains("[alice] [초심자] 칭호를 획득했습니다.") && out.contains("[alice] 이미 [초심자] 칭호를 가지고 있습니다."), out);
        // The second use is refused because the title is already owned, and it keeps its item, so
        // one of the two remains.
        assertEquals(1, s.player("alice").getInventory().getItem(0).getAmount());
        out = s.run("alice: /칭호", "click alice 0", "close alice", "alice: 안녕");
        assertTrue(out.contains("[alice] [초심자] 칭호를 장착했습니다.") && out.contains("[초심자] alice : 안녕"), out);
        // 20 base health plus the title's 5 gives 25; removing the title brings it back to 20.
        assertEquals(25.0, s.player("alice").getMaxHealth()); // the title's HP +5
        out = s.run("alice: /칭호", "click alice 47");
        assertTrue(out.contains("[alice] 칭호를 해제했습니다."), out);
        assertEquals(20.0, s.player("alice").getMaxHealth());
    }

    @Test
    void unequipStatOnlyTitle() {
        TestServer s = TestServer.get(folder -> TestServer.copyExample(folder, "RpgItem/Items/examples/example_칭호.json"));
        s.newCharacter("bob");
        // The right click on slot 0 equips the title; the max health check that follows shows its
        // stats are applied.
        s.run("/커스텀아이템 지급 bob 칭호", "use bob", "bob: /칭호", "click bob 0 RIGHT");
        assertEquals(25.0, s.player("bob").getMaxHealth()); // worn for its stats only
        String out = s.run("click bob 47");
        assertTrue(out.contains("[bob] 칭호를 해제했습니다."), out);
        assertEquals(20.0, s.player("bob").getMaxHealth());
    }
}
