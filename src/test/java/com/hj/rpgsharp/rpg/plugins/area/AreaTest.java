/*
 * Checks areas loaded from the Area folder of the data directory; server() adds a second area in
 * the world "dungeon" before the plugin enables. Players are moved with "move" and ticks are
 * waited so the periodic area check sees them. The boss bar shows as "[bossbar] name (100%)" and
 * is removed as "[bossbar-] name", and enter and exit events fire on crossings.
 */
package com.hj.rpgsharp.rpg.plugins.area;

import com.hj.rpgsharp.TestServer;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.area.AreaEnterEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.area.AreaExitEvent;
import com.hj.rpgsharp.rpg.plugins.area.objects.PlayerAreaLoader;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The shipped Area/area_example.json is loaded (its name does not start with "example"): 초보자 마을, x/z -100..100 of "world". */
class AreaTest {
    /** Also &c던전 입구, x/z 50..150 of "dungeon", priority 2, with a boss bar. */
    static TestServer server() {
        // The &c colour code in the id does not appear in the boss bar title checked below.
        return TestServer.get(folder -> TestServer.writeFile(folder, "Area/던전.json", "{\"id\":\"&c던전 입구\",\"priority\":2,\"worldName\":\"dungeon\","
                + "\"bossBar\":true,\"position1\":{\"x\":50,\"y\":0,\"z\":50},\"position2\":{\"x\":150,\"y\":100,\"z\":150}}"));
    }

    @Test
    void enterAndLeaveShowTheBossBarAndFireEvents() {
        TestServer s = server();
        List<String> events = new ArrayList<>();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onEnter(AreaEnterEvent event) { events.add(event.getPlayer().getName() + " enter " + event.getArea().getId()); }
            @EventHandler
            public void onExit(AreaExitEvent event) { events.add(event.getPlayer().getName() + " exit " + event.getArea().getId()); }
        }, s.plugin);
        s.newCharacter("alice");
        // The join itself fires no enter event, so the event list starts with the exit; the
        // 20-tick waits let each move be checked.
        String out = s.run("wait 21", "move alice world 500 70 500", "wait 20", "move alice world 10 70 10", "wait 20");
        assertTrue(out.contains("[alice] [bossbar] 초보자 마을 (100%)"), out);
        assertTrue(s.run("move alice world 500 70 500", "wait 20").contains("[alice] [bossbar-] 초보자 마을"));
        assertEquals(List.of("alice exit 초보자 마을", "alice enter 초보자 마을", "alice exit 초보자 마을"), events);
        // Outside every area the name is the unknown-area text with its §f colour code.
        assertEquals("§f알 수 없음", PlayerAreaLoader.getPlayerAreaName(s.player("alice")));
    }

    @Test
    void areaNameInFriendPartyAndCharacterMenus() {
        TestServer s = server();
        s.newCharacter("bob");
        s.newCharacter("carol");
        // carol accepts bob's friend request from slot 0 of the requests menu, so bob's friend
        // list can show carol with her area.
        String out = s.run("bob: /친구 추가 carol", "carol: /친구 요청자목록", "click carol 0", "close carol", "bob: /친구 목록", "show bob", "close bob");
        assertTrue(out.contains("\"carol (carol)\" lore=온라인 | 레벨 : 1 | 직업 : 전사 | 길드 : 없음 | 지역 : 초보자 마을"), out);
        out = s.run("bob: /파티 생성 공개 1 파티", "bob: /파티 정보", "show bob", "close bob");
        assertTrue(out.contains("0: IRON_SWORD x1 \"bob\" lore=레벨 : 1 | 직업 : 전사 | 길드 : 없음 | 지역 : 초보자 마을"), out);
        out = s.run("bob: /캐릭터", "show bob");
        assertTrue(out.contains("\"bob\" lore=직업 : 전사 | 레벨 : 1 | 경험치 : 0.00% | 길드 : 없음 | 지역 : 초보자 마을"), out);
    }

    @Test
    void barOnJoinAndAreasHoldOnlyTheirWorld() {
        TestServer s = server();
        // The bar is shown on the join itself, before any wait.
        assertTrue(s.run("join dave").contains("[dave] [bossbar] 초보자 마을 (100%)"));
        s.run("move dave world 80 70 80", "wait 21");
        // 80,80 lies within -100..100, so the player is inside the town.
        assertEquals("초보자 마을", PlayerAreaLoader.getPlayerAreaName(s.player("dave")));
        String out = s.run("move dave dungeon 80 70 80", "wait 21");
        // The same coordinates in "dungeon" leave the town, whose area holds only "world", and
        // fall inside the dungeon's 50..150; the colour code is stripped from the bar.
        assertTrue(out.contains("[dave] [bossbar-] 초보자 마을") && out.contains("[dave] [bossbar] 던전 입구 (100%)"), out);
        s.run("move dave dungeon 0 70 0", "wait 21");
        // 0,0 is inside the town's x/z range but in the wrong world, and outside the dungeon's
        // 50..150, so no area applies.
        assertEquals("§f알 수 없음", PlayerAreaLoader.getPlayerAreaName(s.player("dave")));
    }
}
