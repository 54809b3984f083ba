/*
 * Tests host-run rate events for experience and item drops; the tests run in the order set by
 * @Order. server() seeds a saved exp event (rate 50, 120 long, 30 left), the example zombie and
 * its items. The first test checks that the saved event resumes and shows on a boss bar when a
 * character loads, that running events are written back on disable, and that stopping works. The
 * second starts both events, kills a zombie to check the boosted exp and drops, then waits for the
 * events to end by themselves.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent;

import com.hj.rpgsharp.TestServer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.exp.EventExpLoader;
import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_20_R2.CraftWorld;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.io.File;
import java.io.IOException;

import static org.junit.jupiter.api.Assertions.*;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HostEventTest {
    /** An exp event saved by the last shutdown (50 %, 30 of 120 s left), the example zombie and its items. */
    static TestServer server() {
        return TestServer.get(folder -> {
            TestServer.writeFile(folder, "HostEvent/Exp.json", "{\"rate\": 50.0, \"time\": 120, \"timerTime\": 30}");
            TestServer.copyExample(folder, "Monster/Mobs/example_나약한 좀비 [Lv.1].json");
            for (String item : new String[]{"초심자의 검", "나약한 좀비 [Lv.1] 고기", "나약한 좀비 [Lv.1] 뇌"})
                TestServer.copyExample(folder, "RpgItem/Items/examples/example_" + item + ".json");
        });
    }

    @Test
    @Order(1)
    void savedEventResumesAndRunningEventsAreSavedOnDisable() throws IOException {
        TestServer s = server();
        // The seeded Exp.json is gone once the server is up, so the file read later must be the
        // one written by onDisable.
        assertFalse(new File(s.dataFolder, "HostEvent/Exp.json").exists());
        s.newCharacter("alice"); // the bar is added when a character is loaded (selected), e.g. on rejoin
        // The bar counts down from the saved 30 seconds.
        assertTrue(s.run("quit alice", "join alice").contains("[alice] [bossbar] 경험치 획득률 +50.0% 남은 시간 : 29초"));
        s.run("/이벤트 시작 아이템드랍률 30 600");
        // Calls onDisable on the host event plugin directly, without shutting the server down, so
        // the stop commands that follow still reach the live plugin.
        s.plugin.getPlugins().stream().filter(p -> p instanceof HostEventPlugin).findFirst().orElseThrow().onDisable();
        assertTrue(s.read("HostEvent/Exp.json").contains("\"rate\": 50.0"));
        assertTrue(s.read("HostEvent/ItemDrop.json").contains("\"rate\": 30.0"));
        // Stopping the exp event a second time reports that no such event is running.
        String out = s.run("/이벤트 중단 경험치획득률", "/이벤트 중단 아이템드랍률", "/이벤트 중단 경험치획득률");
        assertTrue(out.contains("[alice] 경험치 획득률 이벤트가 종료되었습니다.") && out.contains("[alice] 아이템 드랍률 이벤트가 종료되었습니다."));
        assertTrue(out.contains("진행중인 이벤트가 아닙니다."));
    }

    @Test
    @Order(2)
    void ratesApplyOnKillAndEventEndsByItself() {
        TestServer s = server();
        s.run("/이벤트 시작 경험치획득률 500 2", "/이벤트 시작 아이템드랍률 400 2", "wait 1");
        s.newCharacter("bob");
        assertTrue(s.run("quit bob", "join bob").contains("[bob] [bossbar] 아이템 드랍률 +400.0%"));
        String out = s.run("/커스텀아이템 지급 bob 초심자의 검", "spawn ZOMBIE §f나약한 좀비 [Lv.1]");
        int id = Integer.parseInt(out.replaceAll("(?s).*spawned ZOMBIE id (\\d+).*", "$1"));
        Entity zombie = ((CraftWorld) Bukkit.getWorlds().get(0)).getEntity(id);
        while (!zombie.isDead()) s.run("hit bob " + id);
        double exp = RPGPlayerLoader.getRPGPlayer(s.player("bob")).getExp();
        // +500% multiplies the base exp by 6: 5 × 6 = 30 and 10 × 6 = 60.
        assertTrue(exp >= 30 && exp <= 60, "exp " + exp); // 5–10 exp, +500 %
        String inventory = s.run("show bob"); // drop chances 50 % and 20 %, +400 %
        // +400% multiplies each drop chance by 5, so 50% becomes 250% and 20% becomes 100%, and
        // both items always drop.
        assertTrue(inventory.contains("\"나약한 좀비의 고기\"") && inventory.contains("\"나약한 좀비의 뇌\""), inventory);
        // Waits well past the event's length of 2, so the event ends by itself.
        assertTrue(s.run("wait 80").contains("[bob] 경험치 획득률 이벤트가 종료되었습니다."));
        assertFalse(EventExpLoader.getInstance().isStart());
    }
}
