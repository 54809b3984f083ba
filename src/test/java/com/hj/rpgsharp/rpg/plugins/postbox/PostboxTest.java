/*
 * Tests the postbox plugin end to end through the test server's scripted commands. An op builds a
 * post from items put into a creation inventory, then hands it out to one player, to the players
 * online, or to all players. Recipients open their postbox and click the post to claim its items.
 * The tests check chat lines, the inventory dump printed by "show", and the JSON files under
 * Postbox in the data folder. Expiry is tested by setting a zero duration and sleeping a few
 * milliseconds, so the post's deadline has already passed when the postbox is opened.
 */
package com.hj.rpgsharp.rpg.plugins.postbox;

import com.hj.rpgsharp.TestServer;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.IOException;

import static org.junit.jupiter.api.Assertions.*;

class PostboxTest {
    @Test
    void createHandOutAndReceivePosts() throws IOException {
        TestServer s = TestServer.get();
        s.newCharacter("hana");
        s.newCharacter("erin");
        s.newCharacter("fred");
        // fred is logged out here, so the later hand-out to everyone has to reach an offline
        // player when he joins again.
        s.run("quit fred");
        // create: the items put into the creation inventory are stored when it closes
        String out = s.run("op hana", "hana: /우편함 생성 선물 새해_선물", "give hana DIAMOND 2", "click hana 81", "click hana 0", "close hana");
        assertTrue(out.contains("[hana] 선물(이)가 생성되었습니다."));
        // A new post is saved with a duration of 3600000 ms, one hour. This is why erin's view a
        // moment later shows 0 days 0 hours 59 minutes left.
        assertTrue(s.read("Postbox/Post/선물.json").contains("\"time\": 3600000"));
        s.run("hana: /우편함 지급 선물 개인 erin");
        out = s.run("erin: /우편함", "show erin");
        assertTrue(out.contains("0: CHEST x1 \"선물\" lore=새해 선물 |  | 필요 공간 : 1칸 | 남은 시간 : 0일 0시간 59분"), out);
        out = s.run("click erin 0", "show erin");
        assertTrue(out.contains("[erin] 우편을 받으셨습니다.") && out.contains("DIAMOND x2") && !out.contains("\"선물\""), out);
        // to online players only, then to all (offline fred too)
        s.run("hana: /우편함 지급 선물 접속자");
        // A hand-out to online players is written into each recipient's user file, named by the
        // player's UUID.
        assertTrue(s.read("Postbox/Users/" + s.player("erin").getUniqueId() + ".json").contains("선물"));
        s.run("hana: /우편함 지급 선물 전체", "join fred");
        assertTrue(s.run("fred: /우편함", "show fred").contains("0: CHEST x1 \"선물\""));
    }

    @Test
    void expiredPostIsNotShown() throws InterruptedException {
        TestServer s = TestServer.get();
        s.newCharacter("gina");
        s.run("op gina", "gina: /우편함 생성 만료", "close gina", "gina: /우편함 기간 만료 0 0 0 0", "gina: /우편함 지급 만료 개인 gina");
        Thread.sleep(5);
        String out = s.run("gina: /우편함", "show gina");
        assertFalse(out.contains("\"만료\""), out);
    }

    @Test
    void fullInventoryKeepsThePost() {
        TestServer s = TestServer.get();
        s.newCharacter("ivan");
        s.run("op ivan", "ivan: /우편함 생성 꾸러미", "give ivan DIAMOND 2", "click ivan 81", "click ivan 0", "close ivan",
                "ivan: /우편함 지급 꾸러미 개인 ivan", "give ivan STONE 2304");
        String out = s.run("ivan: /우편함", "click ivan 0", "show ivan");
        assertTrue(out.contains("[ivan] 인벤토리에 공간이 부족합니다.") && out.contains("0: CHEST x1 \"꾸러미\""), out);
    }

    @Test
    void stopSavesPostsAndPostboxesAndDeleteRemovesThePostFile() throws Exception {
        TestServer s = TestServer.get();
        s.newCharacter("jack");
        s.run("op jack", "jack: /우편함 생성 보관", "close jack", "jack: /우편함 기간 보관 0 0 0 0", "jack: /우편함 지급 보관 개인 jack");
        Thread.sleep(5);
        // The first view runs while the 0 0 0 0 post is expired. The duration is only changed to 1
        // 0 0 0 after that, so the saved post changes but the user file has already lost the name.
        s.run("jack: /우편함", "jack: /우편함 기간 보관 1 0 0 0"); // the view drops the expired name from the postbox
        // Calls onDisable directly to run the plugin's save-on-stop path while the server keeps
        // running. orElseThrow fails the test if no PostboxPlugin is registered.
        s.plugin.getPlugins().stream().filter(p -> p instanceof PostboxPlugin).findFirst().orElseThrow().onDisable();
        // A duration of 1 0 0 0 is saved as 86400000 ms, one day.
        assertTrue(s.read("Postbox/Post/보관.json").contains("\"time\": 86400000"));
        assertFalse(s.read("Postbox/Users/" + s.player("jack").getUniqueId() + ".json").contains("보관"));
        s.run("jack: /우편함 삭제 보관");
        assertFalse(new File(s.dataFolder, "Postbox/Post/보관.json").exists());
    }
}
