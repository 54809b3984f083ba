/*
 * Tests the quest plugin through interaction with NPCs: the quest board, the start dialogue, the
 * rules for accepting, a chat condition, the completion reward, giving up, and the daily reset.
 * The static helpers write data files into the server folder before loading, and
 * QuestConditionTest reuses them. server() combines shipped tutorial examples, copied under names
 * the loaders read, with two generated quests for 경비병: a level-99 ONLY_ONE quest and a DAY quest.
 * The NPCs are spawned by npc() after server(), and the returned entity ids are used in the
 * interact commands.
 */
package com.hj.rpgsharp.rpg.plugins.quest;

import com.hj.rpgsharp.TestServer;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGDayEvent;
import com.hj.rpgsharp.rpg.objects.ClearTarget;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QuestTest {
    /** Writes a data file: the text, or the classpath resource it names ("/…"). Shipped quest files are examples, which the loaders skip. */
    static void write(File folder, String path, String text) {
        try {
            File file = new File(folder, path);
            // mkdirs returns false when the folders already exist; that result is ignored.
            file.getParentFile().mkdirs();
            // getResourceAsStream returns null for a missing resource, so a wrong path fails here
            // with a NullPointerException instead of producing a file.
            Files.writeString(file.toPath(), text.startsWith("/") ? new String(QuestTest.class.getResourceAsStream(text).readAllBytes(), UTF_8) : text);
        } catch (IOException ex) {
            // Rethrown as unchecked so callers need no throws clause.
            throw new UncheckedIOException(ex);
        }
    }

    /** The shipped example of a quest file, saved under a loaded name. */
    static void example(File folder, String dir, String name) {
        // Example: example(folder, "Quests", "튜토리얼1.json") copies /Quest/Quests/example_튜토리얼1.json
        // to Quest/Quests/튜토리얼1.json.
        write(folder, "Quest/" + dir + "/" + name, "/Quest/" + dir + "/example_" + name);
    }

    /** A quest of the NPC 경비병 without conditions, a one-line start (ACCEPT at slot 20) and end (COMPLETE at 20) dialogue. */
    static void quest(File folder, String name, String type, int level) {
        // The quest points to the dialogues 수락 and 완료. basics writes 수락 and server() writes 완료, so
        // quest() must be used together with both.
        write(folder, "Quest/Quests/" + name + ".json", "{\"type\":\"" + type + "\",\"name\":\"" + name + "\",\"startNPC\":\"경비병\",\"info\":\"\","
                + "\"precedingQuest\":\"\",\"dialogueId\":\"수락\",\"completeDialogueId\":\"완료\",\"limitLevel\":" + level + ",\"limitJob\":\"모두\","
                + "\"guiLore\":[],\"rewardId\":\"없음\",\"conditionIdList\":[]}");
    }

    /** The dialogue 수락 (accept) and the empty reward 없음. */
    static void basics(File folder) {
        dialogue(folder, "수락", "ACCEPT");
        write(folder, "Quest/Setting/Rewards/없음.json", "{\"id\":\"없음\",\"money\":0,\"exp\":0,\"guildExp\":0,\"commands\":[],\"items\":[]}");
    }

    static void dialogue(File folder, String id, String type) {
        // Writes one NPC line with a single choice at slot 20, whose nextType is the given type,
        // such as ACCEPT or COMPLETE.
        write(folder, "Quest/Setting/Dialogues/" + id + ".json", "{\"id\":\"" + id + "\",\"talkList\":[{\"talker\":\"NPC\",\"message\":\"&f부탁해요\","
                + "\"selectTalkList\":[{\"clickSlot\":20,\"nextType\":\"" + type + "\",\"playerMessage\":\"&a네\"}]}]}");
    }

    static TestServer server() {
        return TestServer.get(folder -> {
            example(folder, "Quests", "튜토리얼1.json");
            example(folder, "Quests", "튜토리얼2.json");
            example(folder, "Setting/Dialogues", "튜토리얼1.json");
            example(folder, "Setting/Dialogues", "튜토리얼1_완료대화.json");
            example(folder, "Setting/Rewards", "튜토리얼1_보상.json");
            example(folder, "Setting/Conditions/Chat", "튜토리얼1_채팅하기.json");
            quest(folder, "고급", "ONLY_ONE", 99);
            quest(folder, "일일", "DAY", 0);
            basics(folder);
            dialogue(folder, "완료", "COMPLETE");
        });
    }

    /** Spawns a villager named as an NPC and returns its entity id. */
    static String npc(TestServer s, String name) {
        String out = s.run("spawn VILLAGER " + name);
        // Takes the last space-separated word of the spawn output as the entity id; trim drops any
        // trailing line break.
        return out.substring(out.lastIndexOf(' ') + 1).trim();
    }

    @Test
    void boardAcceptChatCompleteAndReward() {
        TestServer s = server();
        s.newCharacter("alice");
        String guide = npc(s, "튜토리얼 안내원");
        String out = s.run("interact alice " + guide + " sneak", "show alice");
        // The board's title carries the NPC's name, and it lists 튜토리얼1 as a one-time quest at slot
        // 0.
        assertTrue(out.contains("view \"§8튜토리얼 안내원의 퀘스트\"") && out.contains("0: BOOK x1 \"튜토리얼1\" lore=종류: 일회성 퀘스트"), out);
        // the start dialogue: two lines advanced by left-clicking the talk, then the choice "좋아요!" accepts
        out = s.run("click alice 0", "wait 60", "click alice 13", "wait 60", "click alice 13", "wait 60", "show alice", "click alice 20");
        assertTrue(out.contains("lore=그럼 먼저 채팅창에 안녕하세요 라고 인사해 보시겠어요?") && out.contains("20: PAPER x1 \"좋아요!\""), out);
        assertTrue(out.contains("[alice] [퀘스트] 튜토리얼1 퀘스트를 수락했습니다."), out);
        assertTrue(s.run("alice: 안녕하세요", "wait 1").contains("[alice] [title]   | 안녕하세요 채팅 1/1"));
        // the quest is clear: the NPC gives the completion dialogue and its reward (1000 money, 100 exp)
        out = s.run("interact alice " + guide + " sneak", "click alice 0", "click alice 22", "eco alice 0");
        assertTrue(out.contains("alice님의 레벨이 2(으)로 올랐습니다!") && out.contains("alice balance 1000.0"), out);
        out = s.run("interact alice " + guide + " sneak", "click alice 0", "alice: /퀘스트", "show alice");
        // Once the quest is completed, the board refuses the one-time quest and the quest menu
        // shows no BOOK, meaning no quest is running.
        assertTrue(out.contains("[alice] [퀘스트] 이미 완료한 퀘스트입니다.") && !out.contains("BOOK"), out);
    }

    @Test
    void refusalsAndGiveUpWithCtrlQ() {
        TestServer s = server();
        s.newCharacter("bob");
        String guide = npc(s, "튜토리얼 안내원"), guard = npc(s, "경비병"), passer = npc(s, "행인");
        // 행인 offers no quests. The guide's slot 1 asks for 튜토리얼1 first. The guard's slot 0 is 고급,
        // which needs level 99, and slot 1 is 일일.
        String out = s.run("interact bob " + passer + " sneak", "interact bob " + guide + " sneak", "click bob 1", "interact bob " + guard + " sneak", "click bob 0");
        assertTrue(out.contains("[bob] [퀘스트] 이 NPC에게서 받을 수 있는 퀘스트가 없습니다."), out);
        assertTrue(out.contains("[bob] [퀘스트] 튜토리얼1 퀘스트를 먼저 완료해야 합니다."), out);
        assertTrue(out.contains("[bob] [퀘스트] 레벨 99 이상만 수락할 수 있습니다."), out);
        out = s.run("interact bob " + guard + " sneak", "click bob 1", "click bob 20", "bob: /퀘스트", "show bob");
        assertTrue(out.contains("[bob] [퀘스트] 일일 퀘스트를 수락했습니다.") && out.contains("0: BOOK x1 \"일일\""), out);
        // A CONTROL_DROP click (Ctrl+Q) on the running quest in /퀘스트 gives it up and removes its
        // book.
        out = s.run("click bob 0 CONTROL_DROP", "show bob");
        assertTrue(out.contains("[bob] [퀘스트] 일일 퀘스트를 포기했습니다.") && !out.contains("BOOK"), out);
    }

    @Test
    void dailyQuestAgainAfterTheDailyReset() {
        TestServer s = server();
        s.newCharacter("carol");
        String guard = npc(s, "경비병");
        // The quest has no conditions, so the second interaction's slot 20 is the COMPLETE choice
        // of 완료. That completes the quest with a level-up sound, and the third interaction is
        // refused as already done.
        String out = s.run("interact carol " + guard + " sneak", "click carol 1", "click carol 20",
                "interact carol " + guard + " sneak", "click carol 1", "click carol 20", "interact carol " + guard + " sneak", "click carol 1");
        assertTrue(out.contains("[carol] [sound] ENTITY_PLAYER_LEVELUP") && out.contains("[carol] [퀘스트] 이미 완료한 퀘스트입니다."), out);
        // Fires the day event directly with the online players; afterwards the guard opens the 일일
        // dialogue again.
        Bukkit.getPluginManager().callEvent(new RPGDayEvent(RPGPlayerLoader.getOnlineRPGPlayers()));
        out = s.run("interact carol " + guard + " sneak", "click carol 1");
        assertTrue(out.contains("[carol] [open] 대화") && !out.contains("이미 완료한"), out);
    }

    @Test
    void dailyResetWhileAwayWithNoRunningQuest() {
        TestServer s = server();
        s.newCharacter("dan");
        String guard = npc(s, "경비병");
        s.run("interact dan " + guard + " sneak", "click dan 1", "click dan 20", "interact dan " + guard + " sneak", "click dan 1", "click dan 20", "quit dan");
        // Clears the day targets while dan is logged out, with no quest running.
        ClearTarget.getInstance().getDayTargets().clear(); // the daily reset while dan is away
        // After rejoining, the guard opens the 일일 dialogue again instead of refusing it as
        // completed.
        String out = s.run("join dan", "click dan 10", "interact dan " + guard + " sneak", "click dan 1");
        assertTrue(out.contains("[dan] [open] 대화") && !out.contains("이미 완료한"), out);
    }
}
