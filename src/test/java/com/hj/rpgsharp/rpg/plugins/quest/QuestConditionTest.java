/*
 * Builds one repeatable quest, 조건, for the NPC 안내원. Its condition list holds one JSON condition
 * file for each row of CONDITIONS. Each test accepts the quest with a new character, performs the
 * matching actions, and looks for the progress title "text 1/1" in the run output. server() writes
 * every file through QuestTest's helpers before the server loads them, and accept() relies on that
 * setup. Because one quest holds all the conditions, each test can satisfy a few of them and check
 * only their titles.
 */
package com.hj.rpgsharp.rpg.plugins.quest;

import com.hj.rpgsharp.TestServer;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** One quest "조건" of the NPC 안내원 holds a condition of every type; each test accepts it with another player. */
class QuestConditionTest {
    /**
     * Each row gives the condition type (its folder under Quest/Setting/Conditions), the condition
     * id, and the extra JSON fields appended after "count":1. The extra fields start with a comma,
     * or are empty when the type needs none. Talk, AreaEnter and AreaExit appear twice with
     * different targets. This lets one test check that a talk counts only for its own NPC and that
     * area ids with a colour code still match.
     */
    static final String[][] CONDITIONS = {{"Hunt", "사냥", ",\"hunt\":\"좀비\",\"rangeLevel\":10"}, {"Chat", "채팅", ",\"message\":\"안녕\""},
            {"Command", "명령", ",\"command\":\"/스탯\""}, {"BlockBreak", "부수기", ",\"materialName\":\"STONE\""},
            {"BlockPlace", "설치", ",\"materialName\":\"OAK PLANKS\""}, {"ToggleSprint", "달리기", ""}, {"ClickNPC", "클릭", ",\"name\":\"촌장\""},
            {"Talk", "대화", ",\"npc\":\"촌장\",\"talks\":[\"<npc>: 안녕\",\"네\"]"}, {"GiveItem", "소지", ",\"dataCode\":\"초심자의 검\""},
            {"AreaEnter", "입장", ",\"areaId\":\"초보자 마을\""}, {"AreaExit", "퇴장", ",\"areaId\":\"초보자 마을\""},
            {"Equip", "장착", ",\"dataCode\":\"초심자의 검\""}, {"Unequip", "해제", ",\"dataCode\":\"초심자의 검\""},
            {"PartyCreate", "파티생성", ""}, {"PartyJoin", "파티가입", ""}, {"GuildJoin", "길드", ""},
            {"Talk", "상인대화", ",\"npc\":\"상인\",\"talks\":[\"네\"]"}, {"AreaEnter", "시작입장", ",\"areaId\":\"&a시작 마을\""},
            {"AreaExit", "시작퇴장", ",\"areaId\":\"&a시작 마을\""}};

    static TestServer server() {
        return TestServer.get(folder -> {
            StringBuilder ids = new StringBuilder();
            for (String[] c : CONDITIONS) {
                // Example: the row {"BlockBreak","부수기",",\"materialName\":\"STONE\""} writes
                // Quest/Setting/Conditions/BlockBreak/부수기.json, which holds
                // {"id":"부수기","count":1,"materialName":"STONE"}.
                QuestTest.write(folder, "Quest/Setting/Conditions/" + c[0] + "/" + c[1] + ".json", "{\"id\":\"" + c[1] + "\",\"count\":1" + c[2] + "}");
                // Builds the quoted, comma-separated list for conditionIdList. A comma is put
                // before every id except the first, so three rows give "a","b","c".
                ids.append(ids.length() == 0 ? "" : ",").append('"').append(c[1]).append('"');
            }
            QuestTest.write(folder, "Quest/Quests/조건.json", "{\"type\":\"REPEAT\",\"name\":\"조건\",\"startNPC\":\"안내원\",\"info\":\"\",\"precedingQuest\":\"\","
                    + "\"dialogueId\":\"수락\",\"completeDialogueId\":\"수락\",\"limitLevel\":0,\"limitJob\":\"모두\",\"guiLore\":[],\"rewardId\":\"없음\","
                    + "\"conditionIdList\":[" + ids + "]}");
            QuestTest.basics(folder);
            // The area id carries the colour code &a but the file name does not. Its box runs from
            // 200,0,200 to 300,100,300; the last test enters it at 250,70,250 and leaves it at
            // 500,70,500.
            QuestTest.write(folder, "Area/시작 마을.json", "{\"id\":\"&a시작 마을\",\"priority\":2,\"worldName\":\"world\",\"bossBar\":false,"
                    + "\"position1\":{\"x\":200,\"y\":0,\"z\":200},\"position2\":{\"x\":300,\"y\":100,\"z\":300}}");
            // The leading slash makes write copy the shipped example item from the classpath
            // instead of writing the text itself.
            QuestTest.write(folder, "RpgItem/Items/초심자의 검.json", "/RpgItem/Items/examples/example_초심자의 검.json");
        });
    }

    /** A new character accepts the quest "조건" from the NPC 안내원. */
    static TestServer accept(String name) {
        TestServer s = server();
        s.newCharacter(name);
        // Sneak-interacting opens the NPC's quest list. Slot 0 picks the quest, and slot 20 is the
        // ACCEPT choice of the dialogue 수락 written by QuestTest.basics.
        assertTrue(s.run("interact " + name + " " + QuestTest.npc(s, "안내원") + " sneak", "click " + name + " 0",
                "click " + name + " 20").contains("조건 퀘스트를 수락했습니다."));
        return s;
    }

    static String title(String name, String text) {
        // Example: title("alice", "안녕 채팅") gives "[alice] [title]   | 안녕 채팅 1/1".
        return "[" + name + "] [title]   | " + text + " 1/1";
    }

    @Test
    void huntChatCommandBlocksAndSprint() {
        TestServer s = accept("alice");
        String zombie = QuestTest.npc(s, "좀비");
        // Sends twenty hits on the spawned zombie in a single run; nCopies builds the repeated
        // command array.
        String out = s.run(Collections.nCopies(20, "hit alice " + zombie).toArray(new String[0]));
        assertTrue(out.contains(title("alice", "좀비 사냥")), out);
        // The BlockPlace condition names "OAK PLANKS" with a space, yet placing OAK_PLANKS counts
        // and the title shows the spaced name. The stone is placed first only so there is a block
        // at 6 70 5 to break.
        out = s.run("alice: 안녕", "alice: /스탯", "place alice OAK_PLANKS 5 70 5", "place alice STONE 6 70 5", "break alice 6 70 5", "sprint alice", "wait 1");
        for (String t : new String[]{"안녕 채팅", "/스탯 입력", "OAK PLANKS 설치", "STONE 부수기", "달리기"}) assertTrue(out.contains(title("alice", t)), out);
    }

    @Test
    void npcClickTalkAndGiveItem() {
        TestServer s = accept("bob");
        String chief = QuestTest.npc(s, "촌장");
        // sneak + right-click on an NPC of a talk condition opens the talk; two left-clicks read its two lines
        String out = s.run("interact bob " + chief + " sneak", "wait 20", "click bob 13", "wait 20", "click bob 13");
        assertTrue(out.contains(title("bob", "촌장 클릭")) && out.contains("[bob] [open] 대화") && out.contains(title("bob", "촌장와 대화")), out);
        s.run("/커스텀아이템 지급 bob 초심자의 검", "wait 20");
        // the item count is taken by an asynchronous task every 20 ticks
        for (int i = 0; i < 100 && !out.contains("모으기 1/1"); i++) out = s.run("wait 1", "bob: /퀘스트", "show bob", "close bob");
        assertTrue(out.contains("| 초심자의 검 모으기 1/1 |"), out);
    }

    @Test
    void areaEquipPartyAndGuild() {
        TestServer s = accept("carol");
        s.newCharacter("dave");
        // Moving to 500,70,500 gives the exit title for 초보자 마을, and moving back to 0,70,0 gives
        // the enter title. Each wait of 21 ticks leaves more than 20 ticks after every move.
        String out = s.run("wait 21", "move carol world 500 70 500", "wait 21", "move carol world 0 70 0", "wait 21");
        assertTrue(out.contains(title("carol", "초보자 마을 퇴장")) && out.contains(title("carol", "초보자 마을 입장")), out);
        // equip the sword from the hotbar (raw slot 81) in the equipment window, then take it off its weapon slot 20
        out = s.run("/커스텀아이템 지급 carol 초심자의 검", "carol: /장비창", "click carol 81", "click carol 20", "close carol");
        assertTrue(out.contains(title("carol", "초심자의 검 장착")) && out.contains(title("carol", "초심자의 검 장착 해제")), out);
        // carol joins and then leaves dave's party, which meets PartyJoin, and then founds her own
        // party, which meets PartyCreate. The balance is set to 15000 before the guild menu steps
        // (slot 11, the anvil name 용사들, slot 2) make her join a guild.
        out = s.run("dave: /파티 생성 공개 1 파티", "dave: /파티 초대 carol", "carol: /파티 수락", "carol: /파티 탈퇴", "carol: /파티 생성 공개 1 파티",
                "eco carol 15000", "carol: /길드 메뉴", "click carol 11", "anvil carol 용사들", "click carol 2");
        for (String t : new String[]{"파티 가입", "파티 생성", "길드 가입"}) assertTrue(out.contains(title("carol", t)), out);
    }

    @Test
    void talkCountsOnlyItsNpcAndColouredAreaIds() {
        TestServer s = accept("erin");
        // After the merchant's talk opens, one click on slot 13 reads its single line. The chief's
        // talk is never opened.
        String out = s.run("interact erin " + QuestTest.npc(s, "상인") + " sneak", "wait 5", "click erin 13",
                "move erin world 250 70 250", "wait 21", "move erin world 500 70 500", "wait 21");
        // Talking to 상인 meets only 상인대화. The 대화 condition is bound to 촌장 and does not count.
        assertTrue(out.contains(title("erin", "상인와 대화")) && !out.contains("촌장와 대화"), out);
        // The area ids contain the colour code &a, but the titles show the plain name 시작 마을.
        assertTrue(out.contains(title("erin", "시작 마을 입장")) && out.contains(title("erin", "시작 마을 퇴장")), out);
    }
}
