/*
 * Tests guild creation, joining, sign-up approval, kicks, leader commands, donations, guild chat
 * and loading a stored guild. Every test starts from server(), which seeds a stat file and a saved
 * level-2 guild before the plugin is enabled. Players act through chat commands and slot clicks on
 * the guild menus. Results are read from chat output, from "eco" balance lines and from the guild
 * JSON files under Guild/Guilds. create() is the shared first step and leaves the new leader with
 * the guild info menu open.
 */
package com.hj.rpgsharp.rpg.plugins.guild;

import com.hj.rpgsharp.TestServer;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GuildTest {
    /** Before enable: a loaded stat 힘 (the shipped stat files are examples, which are skipped) and a saved level-2 guild. */
    static TestServer server() {
        return TestServer.get(folder -> {
            try {
                // Stat 힘 is loaded from a copy of the STR example under a name without the example
                // prefix; the stat purchase test buys it.
                new File(folder, "Stat/StatList").mkdirs();
                Files.copy(GuildTest.class.getResourceAsStream("/Stat/StatList/example_STR.json"),
                        new File(folder, "Stat/StatList/STR.json").toPath());
                new File(folder, "Guild/Guilds").mkdirs();
                // The saved guild has leader "old", deputy "dave", one member, level 2 and a
                // budget of 2500, all of which savedGuildLoadedAndStatBought relies on.
                Files.writeString(new File(folder, "Guild/Guilds/옛길드.json").toPath(), "{\"uuid\":\"u1\",\"name\":\"옛길드\","
                        + "\"leader\":\"old\",\"deputyLeader\":\"dave\",\"joinType\":\"IMMEDIATE\",\"description\":\"예전 길드\","
                        + "\"members\":[\"old\"],\"signUps\":[],\"level\":2,\"exp\":0,\"maxExp\":2000,\"money\":2500,"
                        + "\"maxMemberSize\":10,\"limitLevel\":0,\"statLevel\":{}}");
            } catch (Exception ex) {
                // The setup lambda cannot throw checked exceptions, so failures are rethrown
                // unchecked.
                throw new IllegalStateException(ex);
            }
        });
    }

    /** A new character buys a guild from the main menu (slot 11) and names it in the anvil; the info menu stays open. */
    static String create(TestServer s, String player, String guild) {
        s.newCharacter(player);
        // "eco <name> 0" leaves the balance unchanged and only prints it. With 15000 given and the
        // guild bought, alice then shows 5000.0, which means creation costs 10000.
        return s.run("eco " + player + " 15000", player + ": /길드 메뉴", "click " + player + " 11",
                "anvil " + player + " " + guild, "click " + player + " 2", "eco " + player + " 0");
    }

    @Test
    void createGuildFromMenu() throws Exception {
        TestServer s = server();
        String out = create(s, "alice", "용사들");
        assertTrue(out.contains("[alice] 용사들 길드를 생성했습니다.") && out.contains("alice balance 5000.0"), out);
        assertTrue(s.read("Guild/Guilds/용사들.json").contains("\"leader\": \"alice\""));
        // already in a guild; not enough money; a name taken
        out = s.run("close alice", "alice: /길드 메뉴", "click alice 11");
        assertTrue(out.contains("[alice] 이미 길드에 가입되어 있습니다."), out);
        s.newCharacter("amy");
        // amy first clicks with no money and is refused; with 15000 she then reaches the anvil,
        // but the name 용사들 is already taken by alice's guild.
        out = s.run("amy: /길드 메뉴", "click amy 11", "eco amy 15000", "click amy 11", "anvil amy 용사들", "click amy 2", "show amy");
        assertTrue(out.contains("[amy] 길드 생성 비용이 부족합니다.") && out.contains("이미 사용중인 이름입니다."), out);
    }

    @Test
    void listJoinSignUpAcceptAndKick() {
        TestServer s = server();
        create(s, "bob", "청룡");
        s.run("click bob 48", "click bob 48", "close bob"); // SIGN_UP -> NOT_PUBLIC -> IMMEDIATE
        s.newCharacter("carl");
        // With join type IMMEDIATE, searching and clicking result slot 0 joins the guild at once,
        // and the leader is told.
        String out = s.run("carl: /길드 검색 청룡", "click carl 0", "close carl");
        assertTrue(out.contains("[bob] carl 님이 길드에 가입했습니다."), out);
        s.newCharacter("dan");
        // One more click on slot 48 cycles to SIGN_UP, so dan's click only files a sign-up. bob
        // then accepts it from slot 50 with a shift-left-click on entry 0.
        out = s.run("bob: /길드 메뉴", "click bob 15", "click bob 48", "close bob", // -> SIGN_UP
                "dan: /길드 검색 청룡", "click dan 0", "close dan",
                "bob: /길드 메뉴", "click bob 15", "click bob 50", "click bob 0 SHIFT_LEFT", "close bob");
        assertTrue(out.contains("[dan] 청룡 길드에 가입 신청했습니다.") && out.contains("[bob] dan 님이 길드에 가입했습니다."), out);
        // a member may not kick; the leader kicks with Ctrl+Q on the member's icon (slots: leader, then the others)
        out = s.run("carl: /길드 메뉴", "click carl 15", "click carl 1 CONTROL_DROP", "close carl",
                "bob: /길드 메뉴", "click bob 15", "show bob");
        assertTrue(out.contains("[carl] 길드장 또는 부 길드장만 사용할 수 있습니다."), out);
        // The test reads which of the two members sits in slot 1 and kicks that one, rather than
        // assuming an order.
        String kicked = out.contains("1: IRON_SWORD x1 \"carl\"") ? "carl" : "dan";
        // The kicked player's attempt to leave reports no guild, which confirms the kick.
        out = s.run("click bob 1 CONTROL_DROP", "close bob", kicked + ": /길드 탈퇴");
        assertTrue(out.contains("[bob] " + kicked + " 님이 길드에서 추방되었습니다.")
                && out.contains("[" + kicked + "] 길드에 가입되어 있지 않습니다."), out);
    }

    @Test
    void signUpAcceptedWhileOffline() throws Exception {
        TestServer s = server();
        create(s, "olga", "현무");
        s.newCharacter("otto");
        s.run("close olga", "otto: /길드 검색 현무", "click otto 0", "close otto", "quit otto"); // a new guild takes sign-ups
        // The sign-up is accepted while otto is offline, and the saved file must still list otto.
        String out = s.run("olga: /길드 메뉴", "click olga 15", "click olga 50", "click olga 0 SHIFT_LEFT", "close olga");
        assertTrue(out.contains("[olga] otto 님이 길드에 가입했습니다."), out);
        assertTrue(s.read("Guild/Guilds/현무.json").contains("\"otto\""));
    }

    @Test
    void leaderCommandsAndLeaving() throws Exception {
        TestServer s = server();
        create(s, "erin", "백호");
        // Two clicks on slot 48 set the join type to IMMEDIATE, as in listJoinSignUpAcceptAndKick.
        s.run("click erin 48", "click erin 48", "close erin");
        s.newCharacter("finn");
        s.newCharacter("gus");
        // finn is only a member and cannot set the description. erin sets it and a level limit of
        // 5, so gus, a fresh level-1 character, cannot join.
        String out = s.run("finn: /길드 검색 백호", "click finn 0", "close finn",
                "finn: /길드 길드설명 우리 길드", "erin: /길드 길드설명 즐거운 길드", "erin: /길드 레벨제한설정 5",
                "gus: /길드 검색 백호", "click gus 0", "close gus");
        assertTrue(out.contains("[finn] 길드장 또는 부 길드장만 사용할 수 있습니다.")
                && out.contains("[erin] 길드 설명을 설정했습니다 : 즐거운 길드")
                && out.contains("[gus] 레벨이 부족하여 가입할 수 없습니다."), out);
        assertTrue(s.read("Guild/Guilds/백호.json").contains("\"limitLevel\": 5"));
        // Appoint, dismiss, then dismiss again, which fails because finn is no longer deputy.
        out = s.run("erin: /길드 부길드장임명 finn", "erin: /길드 부길드장해임 finn", "erin: /길드 부길드장해임 finn");
        assertTrue(out.contains("[finn] finn 님이 부 길드장으로 임명되었습니다.")
                && out.contains("[finn] finn 님이 부 길드장에서 해임되었습니다.") && out.contains("[erin] finn 님은 부 길드장이 아닙니다."), out);
        // the leader may not leave while others remain; after handing over, the old leader is deputy and may leave
        out = s.run("erin: /길드 탈퇴", "erin: /길드 길드장위임 finn", "erin: /길드 탈퇴");
        assertTrue(out.contains("[erin] 길드장은 길드원이 남아 있으면 탈퇴할 수 없습니다.")
                && out.contains("[finn] 길드장이 finn 님으로 변경되었습니다.") && out.contains("[finn] erin 님이 길드에서 탈퇴했습니다."), out);
        // the last member leaving deletes the guild
        out = s.run("finn: /길드 탈퇴", "finn: /길드 검색 백호", "show finn", "close finn");
        assertTrue(out.contains("[finn] 백호 길드에서 탈퇴했습니다.") && !out.contains("\"백호\""), out);
        assertFalse(new File(s.dataFolder, "Guild/Guilds/백호.json").exists());
    }

    @Test
    void donateAndGuildChat() throws Exception {
        TestServer s = server();
        create(s, "hana", "주작");
        s.newCharacter("ian");
        // hana starts with 5000 from create(); donating 3000 leaves 2000, so 9000 fails. ian
        // belongs to no guild. The first /길드 채팅 sends "안녕" to the guild only, and the second turns
        // it off, so "모두 안녕" also reaches ian as normal chat.
        String out = s.run("close hana", "hana: /길드 기부 3000", "eco hana 0", "hana: /길드 기부 9000",
                "ian: /길드 기부 10", "hana: /길드 채팅", "hana: 안녕", "hana: /길드 채팅", "hana: 모두 안녕");
        assertTrue(out.contains("[hana] 길드에 3,000 을(를) 기부했습니다.") && out.contains("hana balance 2000.0")
                && out.contains("[hana] 돈이 부족합니다.") && out.contains("[ian] 길드에 가입되어 있지 않습니다."), out);
        assertTrue(out.contains("[hana] 길드 채팅이 활성화 되었습니다.") && out.contains("[hana] [길드] hana : 안녕")
                && !out.contains("[ian] [길드]") && out.contains("[ian]  hana : 모두 안녕"), out);
        // The guild's budget equals the single 3000 donation.
        assertTrue(s.read("Guild/Guilds/주작.json").contains("\"money\": 3000.0"));
    }

    @Test
    void savedGuildLoadedAndStatBought() throws Exception {
        TestServer s = server();
        s.newCharacter("dave"); // deputy of the saved guild 옛길드 (level 2, 2,500원)
        // dave is deputy in the file but not in its member list, so dave joins through the guild
        // list at menu slot 13, entry 0, and the guild admits at once.
        String out = s.run("dave: /길드 메뉴", "click dave 13", "show dave", "click dave 0", "close dave");
        assertTrue(out.contains("\"옛길드\" lore=예전 길드 | 레벨 : 2") && out.contains("[dave] dave 님이 길드에 가입했습니다."), out);
        // Slot 15 opens the guild info and slot 51 its stats; slot 11 buys 힘 for 2000, leaving
        // 2500 − 2000 = 1500. The second purchase at the shown price of 2,000 is refused because
        // of the budget.
        out = s.run("dave: /길드 메뉴", "click dave 15", "click dave 51", "click dave 11", "show dave", "click dave 11", "close dave");
        assertTrue(out.contains("[dave] 길드 스탯 힘 이(가) 1 레벨이 되었습니다.") && out.contains("레벨 : 1/3 | 가격 : 2,000원 | 길드 예산 : 1,500원")
                && out.contains("[dave] 길드 예산이 부족합니다."), out);
        // reload writes every guild and reads them back from their files
        out = s.run("/rpgsharp reload", "dave: /길드 메뉴", "click dave 15", "show dave", "close dave");
        // After the reload the guild still shows the 1,500 budget left by the purchase.
        assertTrue(out.contains("길드 : 옛길드 | 예전 길드 | 레벨 : 2 (0.0%) | 예산 : 1,500원"), out);
        assertTrue(s.read("Guild/Guilds/옛길드.json").contains("\"힘\": 1"));
    }
}
