/*
 * Exercises the plugin core through one shared TestServer: each test makes players under its own
 * names, replays console lines with run, and checks the captured output, plugin fields or files in
 * the data folder. Players, listeners and configuration changes stay on the server for the tests
 * that follow, which is why no two tests reuse a name. OrderAnnotation ordering is used only to
 * push the stop test last, because the server is no longer running after it.
 */
package com.hj.rpgsharp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import static org.junit.jupiter.api.Assertions.*;

/** The plugin core: admin command, reload block, command gate, chat, login lock, daily/weekly reset, auto-save, armour lock, safe stop. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CoreTest {
    /**
     * TestServer.get hands every test of this class the same running server, so state left by one
     * test is still present in the next.
     */
    final TestServer s = TestServer.get();

    @Test
    void adminReloadAndUpdateForOpsOnly() {
        s.newCharacter("Boss");
        s.newCharacter("Member");
        // "op Boss" must come first, because the admin subcommands answer only operators; the two
        // completion messages then prove that reload and update both ran.
        String out = s.run("op Boss", "Boss: /rpgsharp reload", "Boss: /rpgsharp update");
        assertTrue(out.contains("[Boss] 리로드 완료") && out.contains("[Boss] 업데이트 완료"), out);
        // A line with no player prefix runs the command without a player, and it must still
        // complete.
        assertTrue(s.run("/rpgsharp reload").contains("리로드 완료"));
        out = s.run("Member: /rpgsharp reload", "Member: /rpgsharp update");
        // Checking for the word shared by both completion messages covers the two refused
        // subcommands at once.
        assertFalse(out.contains("완료"), out);
    }

    @Test
    void reloadCommandsAreBlockedAndLogged() {
        s.newCharacter("Reloader");
        List<String> logged = new ArrayList<>();
        // Collects every message the plugin's logger publishes so the block message can be
        // counted; the handler stays attached after this test.
        s.plugin.getLogger().addHandler(new Handler() {
            public void publish(LogRecord r) { logged.add(r.getMessage()); }
            public void flush() {}
            public void close() {}
        });
        // The reload is tried twice, once with no player prefix and once by a player just made
        // operator; each attempt must be intercepted rather than reported unknown, and each logs
        // the block message, hence the count of 2.
        String out = s.run("/bukkit:rl confirm", "op Reloader", "Reloader: /bukkit:rl confirm");
        assertFalse(out.contains("Unknown command"), out);
        assertEquals(2, logged.stream().filter(m -> m.contains("리로드 명령어를 사용할 수 없습니다.")).count());
    }

    @Test
    void withoutCharacterOnlyCharacterCommandAndNoChat() {
        // A bare join with no character, unlike newCharacter.
        s.run("join Newbie");
        String out = s.run("Newbie: /파티", "Newbie: 안녕");
        // split with limit -1 keeps trailing empty pieces, so pieces minus one is the number of
        // prompts: text "a P b P" gives 3 pieces, so 2 prompts, one for the command and one for
        // the chat line.
        assertEquals(2, out.split("캐릭터를 선택하세요! '/캐릭터'", -1).length - 1, out);
        assertFalse(out.contains("/파티 생성") || out.contains("안녕"), out);
        // Closing the selection screen opened on join shows that the character command itself
        // reopens it, without the prompt.
        out = s.run("close Newbie", "Newbie: /캐릭터");
        assertTrue(out.contains("[Newbie] [open] 캐릭터 선택") && !out.contains("캐릭터를 선택하세요"), out);
    }

    @Test
    void chatIsFormattedFromChatJson() {
        s.newCharacter("Talker");
        s.newCharacter("Listener");
        String out = s.run("Talker: 안녕하세요", "Listener: /파티");
        // The chat line reaches both the sender and the other player in the layout taken from
        // chat.json.
        assertTrue(out.contains("[Listener]  Talker : 안녕하세요") && out.contains("[Talker]  Talker : 안녕하세요"), out);
        // A second form with the name repeated in parentheses is printed as well, and the party
        // command works for a player who has a character.
        assertTrue(out.contains("Talker (Talker) : 안녕하세요") && out.contains("[Listener] /파티 생성"), out);
    }

    @Test
    void loginsRefusedWhileLoading() throws Exception {
        Field loading = RPGSharpPlugin.class.getDeclaredField("loading");
        loading.setAccessible(true);
        // Set by reflection because the flag is private; null is the value the startup's delayed
        // task sets once joining is allowed.
        loading.set(s.plugin, true);
        String out = s.run("join Early");
        loading.set(s.plugin, null);
        // The refused player is never added, so the lookup by name returns null.
        assertTrue(out.contains("Early may not join: 시스템 로드중 입니다.") && s.player("Early") == null, out);
        // The same name joins once the flag is cleared, so the refusal depended only on the flag.
        assertTrue(s.run("join Early").contains("Early joined the game"));
    }

    @Test
    void dailyAndWeeklyResetAtConfiguredHourAndDay() throws Exception {
        s.newCharacter("Resetter");
        long at = Instant.now().getEpochSecond() + 1;
        // at % 3600 is the number of seconds past a whole UTC hour; shifting by minus that puts
        // 'at' on the hour. Example: 50 s past the hour gives an offset of -50 s, and 'at' reads
        // HH:00:00.
        ZoneOffset offset = ZoneOffset.ofTotalSeconds((int) -(at % 3600));   // a zone where 'at' is HH:00:00
        LocalDateTime local = LocalDateTime.ofEpochSecond(at, 0, offset);
        TimeZone before = TimeZone.getDefault();
        PluginConfig config = PluginConfig.getInstance();
        // The JVM default zone is switched so the plugin's clock sees that hour boundary; it is
        // restored after the wait.
        TimeZone.setDefault(new SimpleTimeZone(offset.getTotalSeconds() * 1000, offset.getId()));
        config.dailyHour = local.getHour();
        // The day name is the full Korean display name of the local weekday, the form weekDay is
        // compared in.
        config.weekDay = local.getDayOfWeek().getDisplayName(TextStyle.FULL, new Locale("ko"));
        // Sleeps until 100 ms past 'at', so the boundary has passed before the ticks run.
        Thread.sleep(Math.max(0, at * 1000 + 100 - System.currentTimeMillis()));
        // Ten ticks are enough for ContentResetTask, which runs every 10 ticks, to notice the new
        // hour.
        String out = s.run("wait 10");
        TimeZone.setDefault(before);
        assertTrue(out.contains("[Resetter] 일일 콘텐츠가 초기화되었습니다.") && out.contains("[Resetter] 주간 콘텐츠가 초기화되었습니다."), out);
        JsonObject targets = JsonParser.parseString(s.read("clear-targets.json")).getAsJsonObject();
        // Both target lists in clear-targets.json must now include the reset character.
        assertTrue(targets.get("DAY_TARGETS").toString().contains("\"Resetter\"") && targets.get("WEEK_TARGETS").toString().contains("\"Resetter\""));
    }

    @Test
    void autoSaveWritesOnlineCharacters() throws Exception {
        s.newCharacter("Saver");
        // Changes the character only in memory, so just a save can put the value in the file.
        RPGPlayerLoader.getRPGPlayer(s.player("Saver")).setStatPoint(7);
        // autoSaveInterval is in seconds and a tick is 1/20 s; an interval of 300 waits 6000
        // ticks, the period AutoSaveTask was scheduled with.
        s.run("wait " + PluginConfig.getInstance().autoSaveInterval * 20);
        String path = "Info/Characters/" + s.player("Saver").getUniqueId() + "/Saver.json";
        // readWhen polls because the character file is written off the main thread.
        assertTrue(s.readWhen(path, text -> text.contains("\"statPoint\": 7")).contains("\"statPoint\": 7"));
    }

    @Test
    void armourSlotsOfOwnInventoryAreLocked() {
        s.newCharacter("Knight");
        s.player("Knight").getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
        // Slot 5 is the helmet slot of the player's own inventory view; a locked slot keeps the
        // helmet and leaves the cursor empty.
        s.run("click Knight 5");
        assertEquals(Material.DIAMOND_HELMET, s.player("Knight").getInventory().getHelmet().getType());
        assertEquals(Material.AIR, s.player("Knight").getItemOnCursor().getType());
    }

    @Test
    @Order(Integer.MAX_VALUE)   // stops the server: the last test
    void stopClosesInventoriesSavesAndShutsDownForOpsOnly() throws Exception {
        s.newCharacter("Stopper");
        // Without operator status /stop is only echoed back and the server keeps running.
        assertTrue(s.run("Stopper: /stop").contains("[Stopper] /stop") && s.host.server.isRunning());
        // The new stat value exists only in memory until the stop saves it.
        RPGPlayerLoader.getRPGPlayer(s.player("Stopper")).setStatPoint(9);
        // The stats menu is opened before the operator's /stop so the stop has an inventory to
        // close; "wait 1" lets one tick pass.
        s.run("op Stopper", "Stopper: /스탯", "Stopper: /stop", "wait 1");
        assertFalse(s.host.server.isRunning() || s.plugin.isEnabled());
        // CRAFTING is the default view a player has with no other inventory open.
        assertEquals(org.bukkit.event.inventory.InventoryType.CRAFTING, s.player("Stopper").getOpenInventory().getType());
        // Read directly rather than polled: the value must already be on disk once the server is
        // down.
        assertTrue(s.read("Info/Characters/" + s.player("Stopper").getUniqueId() + "/Stopper.json").contains("\"statPoint\": 9"));
    }
}
