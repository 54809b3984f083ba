/*
 * Tests friends between characters on a test server: requests are sent with chat commands and
 * answered by clicks in the requestor GUI. click() finds an entry by its colour-stripped display
 * name rather than by a fixed slot, so the tests do not depend on entry order. Results are read
 * from chat output and from the friend list and pending requests held on each player's RPG object.
 */
package com.hj.rpgsharp.rpg.plugins.friend;

import com.hj.rpgsharp.TestServer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import org.bukkit.ChatColor;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** /친구: request, accept (left), reject (right), remove (Ctrl+Q), join notice, refusals. */
class FriendTest {
    final TestServer s = TestServer.get();

    /** Clicks the entry of {@code name} in the player's open friend GUI. */
    String click(String player, String name, String clickType) {
        // Searches the top inventory of whatever view is open, so the caller must first open the
        // friend GUI.
        Inventory gui = s.player(player).getOpenInventory().getTopInventory();
        for (int slot = 0; slot < gui.getSize(); slot++)
            if (gui.getItem(slot) != null && ChatColor.stripColor(gui.getItem(slot).getItemMeta().getDisplayName()).startsWith(name + " ("))
                return s.run("click " + player + " " + slot + " " + clickType);
        // fail() always throws, so its generic return value only satisfies the compiler.
        return fail(name + " is not in the GUI");
    }

    List<String> friends(String name) {
        return RPGPlayerLoader.getRPGPlayer(s.player(name)).getFriend().getList();
    }

    @Test
    void requestAcceptRejectAndRemove() {
        s.newCharacter("Fone"); s.newCharacter("Ftwo"); s.newCharacter("Fthree");
        String out = s.run("Fone: /친구 추가 Ftwo", "Fthree: /친구 추가 Ftwo");
        assertTrue(out.contains("[Fone] Ftwo 님에게 친구 요청을 보냈습니다.") && out.contains("[Ftwo] Fone 님이 친구 요청을 보냈습니다. /친구 요청자목록"), out);
        s.run("Ftwo: /친구 요청자목록");
        // Left accepts Fone and right rejects Fthree; afterwards Ftwo's list holds only Fone, and
        // no requests are left pending.
        click("Ftwo", "Fone", "LEFT");
        click("Ftwo", "Fthree", "RIGHT");
        assertEquals(List.of("Fone"), friends("Ftwo"));
        assertEquals(List.of("Ftwo"), friends("Fone"));
        assertTrue(RPGPlayerLoader.getRPGPlayer(s.player("Ftwo")).getFriend().getRequestors().isEmpty());
        // A fresh character shows as online at level 1 with class 전사.
        assertTrue(s.run("Fone: /친구 목록", "show Fone").contains("\"Ftwo (Ftwo)\" lore=온라인 | 레벨 : 1 | 직업 : 전사"));
        // Ctrl+Q removes the friend from both players' lists.
        assertTrue(click("Fone", "Ftwo", "CONTROL_DROP").contains("[Fone] Ftwo 님을 친구에서 삭제했습니다."));
        assertTrue(friends("Fone").isEmpty() && friends("Ftwo").isEmpty());
    }

    @Test
    void offlineRequestAndJoinNotice() {
        s.newCharacter("Jone"); s.newCharacter("Jtwo");
        // The request is sent while Jtwo is offline and must still be listed after Jtwo joins.
        s.run("quit Jtwo", "Jone: /친구 추가 Jtwo", "join Jtwo", "Jtwo: /친구 요청자목록");
        click("Jtwo", "Jone", "LEFT");
        // Once they are friends, Jtwo's rejoin notifies Jone.
        assertTrue(s.run("quit Jtwo", "join Jtwo").contains("[Jone] 친구 Jtwo 님이 접속했습니다."));
    }

    @Test
    void refusals() {
        s.newCharacter("Xone"); s.newCharacter("Xtwo");
        s.run("Xone: /친구 추가 Xtwo", "Xtwo: /친구 요청자목록");
        click("Xtwo", "Xone", "LEFT");
        // Four refusals in one run: adding yourself, an unknown name, someone who is already a
        // friend, and a missing argument, which prints the usage line.
        String out = s.run("Xone: /친구 추가 Xone", "Xone: /친구 추가 Nobody", "Xone: /친구 추가 Xtwo", "Xone: /친구 추가");
        for (String msg : new String[]{"[Xone] 자기 자신은 추가할 수 없습니다.", "[Xone] Nobody 님은 존재하지 않는 플레이어입니다.",
                "[Xone] Xtwo 님과 이미 친구입니다.", "[Xone] /친구 추가 <닉네임> - 친구 요청을 보냅니다."})
            assertTrue(out.contains(msg), msg + "\n" + out);
        s.newCharacter("Xthree");
        // Sending the same request a second time is refused as a duplicate.
        assertTrue(s.run("Xthree: /친구 추가 Xone", "Xthree: /친구 추가 Xone").contains("[Xthree] 이미 친구 요청을 보냈습니다."));
    }
}
