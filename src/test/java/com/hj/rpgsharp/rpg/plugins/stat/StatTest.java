/*
 * Tests spending stat points in the /스탯 menu, with the example STR stat copied in. A click with no
 * points is refused. After adding exp, one click spends a point, a shift-left click is refused
 * while 2 points remain, and slot 15 is reported as no stat. The stat's health bonus is then
 * checked against the player's max health.
 */
package com.hj.rpgsharp.rpg.plugins.stat;

import com.hj.rpgsharp.TestServer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StatTest {
    @Test
    void spendStatPoints() {
        TestServer s = TestServer.get(folder -> TestServer.copyExample(folder, "Stat/StatList/example_STR.json"));
        s.newCharacter("alice");
        String out = s.run("alice: /스탯", "click alice 11");
        assertTrue(out.contains("[alice] 스탯 포인트가 부족합니다. (남은 스탯 포인트 : 0)"), out);
        RPGPlayerLoader.getRPGPlayer(s.player("alice")).addExp(100); // level 2: 3 points
        // Trace: 3 points, one click on slot 11 leaves 2, the shift-left click is refused at 2,
        // and slot 15 holds no stat.
        out = s.run("click alice 11", "click alice 11 SHIFT_LEFT", "click alice 15", "show alice");
        assertTrue(out.contains("[alice] 힘 스탯이 상승했습니다. (남은 스탯 포인트 : 2)") && out.contains("부족합니다. (남은 스탯 포인트 : 2)"), out);
        assertTrue(out.contains("[alice] 존재하지 않는 스탯입니다.") && out.contains("11: IRON_SWORD x1 \"힘\" lore=현재 레벨 : 1 | 남은 스탯 포인트 : 2"), out);
        // 20 base health plus 2 for stat level 1 gives 22.
        assertEquals(22.0, s.player("alice").getMaxHealth()); // 힘: +2 HP a level
    }
}
