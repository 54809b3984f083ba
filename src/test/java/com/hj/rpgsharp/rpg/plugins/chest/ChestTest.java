/*
 * Runs a test server through chat commands, window clicks and a quit and join, and checks that two
 * chests keep their contents: items moved into the account chest and into the character chest are
 * still there after a rejoin. It then checks that a second character of the same account sees the
 * account chest's items but not the first character's chest. The helper chest() opens the
 * selection menu, clicks one of its two buttons and dumps the open window, so each assertion reads
 * that text output.
 */
package com.hj.rpgsharp.rpg.plugins.chest;

import com.hj.rpgsharp.TestServer;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;
import org.junit.jupiter.api.Test;
import rpgsharp.stub.MojangProfileServer;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ChestTest {
    /** Opens /창고, then the account (11) or character (15) chest, and returns what it holds. */
    static String chest(TestServer s, String player, int button) {
        return s.run(player + ": /창고", "click " + player + " " + button, "show " + player);
    }

    @Test
    void accountAndCharacterChestsKeptAcrossQuitAndJoin() throws Exception {
        // Points the profile lookup at a local stub with no profiles; it must be set before
        // TestServer.get() builds the server.
        System.setProperty("rpgsharp.mojangProfileUrl", new MojangProfileServer(0, List.of()).getProfileUrl());
        TestServer s = TestServer.get();
        s.newCharacter("Chesty");
        s.run("give Chesty DIAMOND 5", "give Chesty EMERALD 3");
        String select = s.run("Chesty: /창고", "show Chesty", "close Chesty");
        assertTrue(select.contains("11: CHEST x1 \"계정 창고\"") && select.contains("15: ENDER_CHEST x1 \"캐릭터 창고\""));
        assertTrue(chest(s, "Chesty", 11).contains("[Chesty] [open] 계정 창고 (54)"));
        // Slot 81 is hotbar slot 0 below the 54-slot chest and holds the diamonds given first;
        // shift-left-click moves them into the open chest.
        s.run("click Chesty 81 SHIFT_LEFT", "close Chesty");
        assertTrue(chest(s, "Chesty", 15).contains("[Chesty] [open] 캐릭터 창고 (54)"));
        // Slot 82 is hotbar slot 1 and holds the emeralds, which go into the character chest.
        s.run("click Chesty 82 SHIFT_LEFT", "close Chesty");

        // The chests are reopened only after a quit and join, so their contents must come from
        // what was kept for the player.
        s.run("quit Chesty", "join Chesty", "wait 5");
        assertTrue(chest(s, "Chesty", 11).contains("]   0: DIAMOND x5"));
        s.run("close Chesty");
        assertTrue(chest(s, "Chesty", 15).contains("]   0: EMERALD x3"));

        // a second character of the account shares the account chest, not the first one's character chest
        s.run("close Chesty", "Chesty: /캐릭터", "click Chesty 16", "click Chesty 11", "anvil Chesty Chesty2", "click Chesty 2");
        // Polls until the new character exists, since the following commands address the player by
        // that name.
        s.waitFor(() -> CharacterLoader.exists("Chesty2"));
        s.run("close Chesty2");
        assertTrue(chest(s, "Chesty2", 11).contains("]   0: DIAMOND x5"));
        s.run("close Chesty2");
        assertFalse(chest(s, "Chesty2", 15).contains("EMERALD"));
    }
}
