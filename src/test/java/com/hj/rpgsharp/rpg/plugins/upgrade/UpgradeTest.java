package com.hj.rpgsharp.rpg.plugins.upgrade;

import com.hj.rpgsharp.TestServer;
import org.junit.jupiter.api.Test;

import java.io.File;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UpgradeTest {
    /** Items copied from the examples; upgrade files whose chances leave nothing to luck, each taking one 강화재료1. */
    static TestServer server() {
        return TestServer.get(folder -> {
            for (String item : new String[]{"초심자의 검", "초심자의 검+1", "초심자의 검 강화재료1", "초심자의 포션"})
                TestServer.copyExample(folder, "RpgItem/Items/examples/example_" + item + ".json");
            // At 100 percent each: the sword rises to +1, +1 falls back to the sword, and the
            // potion is destroyed.
            upgradeFile(folder, "초심자의 검", 100, 0, 0);
            upgradeFile(folder, "초심자의 검+1", 0, 100, 0);
            upgradeFile(folder, "초심자의 포션", 0, 0, 100);
        });
    }

    /**
     * Every file, whatever its code, upgrades to 초심자의 검+1 and downgrades to 초심자의 검; a double such
     * as 100 is written as 100.0.
     */
    static void upgradeFile(File folder, String code, double up, double down, double destruct) {
        TestServer.writeFile(folder, "Upgrade/Upgrades/" + code + ".json", "{\"dataCode\":\"" + code + "\",\"materialIdList\":"
                + "[{\"dataCode\":\"초심자의 검 강화재료1\",\"amount\":1}],\"upgradePercentage\":" + up + ",\"upgradeToDataCode\":\"초심자의 검+1\","
                + "\"downgradePercentage\":" + down + ",\"downgradeToDataCode\":\"초심자의 검\",\"destructPercentage\":" + destruct + "}");
    }

    /** Right-clicks the NPC, puts the item of the given own slot (raw 54 + slot) in the upgrade slot and confirms. */
    static String upgrade(TestServer s, String npc, int ownSlot) {
        return s.run("interact alice " + npc, "click alice " + (54 + ownSlot), "click alice 10", "click alice 16");
    }

    @Test
    void successDowngradeDestructionAndGuards() {
        TestServer s = server();
        s.newCharacter("alice");
        String spawned = s.run("spawn VILLAGER 대장장이");
        // The last word of the spawn output names the NPC that interact takes.
        String npc = spawned.substring(spawned.lastIndexOf(' ') + 1).trim();
        s.run("/커스텀아이템 지급 alice 초심자의 검", "/커스텀아이템 지급 alice 초심자의 검 강화재료1");
        String out = upgrade(s, npc, 0);
        assertTrue(out.contains("[alice] [close] 강화"), out);
        // while upgrading: no commands, no drops
        out = s.run("alice: /칭호", "hold alice 1", "drop alice", "show alice");
        // IRON_INGOT x1 still listed means the material held in own slot 1 was not dropped; no
        // [open] means /칭호 was blocked.
        assertTrue(!out.contains("[open]") && out.contains("IRON_INGOT x1"), out);
        out = s.run("wait 60", "close alice", "show alice");
        assertTrue(out.contains("[alice] 강화에 성공했습니다!") && out.contains("(own 0): IRON_SWORD x1 \"초심자의 검 +1\""), out);
        assertFalse(out.contains("IRON_INGOT"), out); // the material is used up
        // no material; then a downgrade
        out = upgrade(s, npc, 0) + s.run("close alice", "/커스텀아이템 지급 alice 초심자의 검 강화재료1");
        assertTrue(out.contains("[alice] 강화 재료가 부족합니다."), out);
        out = upgrade(s, npc, 0) + s.run("wait 60", "close alice", "show alice");
        assertTrue(out.contains("[alice] 강화에 실패해 아이템의 단계가 내려갔습니다.") && out.contains("(own 0): IRON_SWORD x1 \"초심자의 검\""), out);
        // an item without an upgrade is refused; a destruction leaves nothing
        out = s.run("/커스텀아이템 지급 alice 초심자의 검 강화재료1", "/커스텀아이템 지급 alice 초심자의 포션") + upgrade(s, npc, 1);
        assertTrue(out.contains("[alice] 강화할 수 없는 아이템입니다."), out);
        // The menu is closed first; the potion in own slot 2 then meets its 100 percent
        // destruction.
        out = s.run("close alice") + upgrade(s, npc, 2) + s.run("wait 60", "close alice", "show alice");
        assertTrue(out.contains("[alice] 강화에 실패해 아이템이 파괴되었습니다.") && !out.contains("POTION"), out);
    }
}
