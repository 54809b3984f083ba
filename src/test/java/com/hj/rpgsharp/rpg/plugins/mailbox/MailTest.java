package com.hj.rpgsharp.rpg.plugins.mailbox;

import com.hj.rpgsharp.TestServer;
import org.junit.jupiter.api.Test;

import java.io.IOException;

import static org.junit.jupiter.api.Assertions.*;

class MailTest {
    @Test
    void sendReadReceiveAndDeleteMail() throws Exception {
        TestServer s = TestServer.get();
        s.newCharacter("alice");
        s.newCharacter("bob");
        // compose: 3 diamonds into attachment slot 0, then the send button (slot 49); costs 100 + the 10 attached
        String out = s.run("eco alice 1000", "give alice DIAMOND 3", "alice: /메일 전송 bob 10 안녕 밥", "click alice 81", "click alice 0",
                "click alice 49", "eco alice 0");
        assertTrue(out.contains("[bob] alice님에게서 메일이 도착했습니다.") && out.contains("[alice] bob님에게 메일을 보냈습니다."), out);
        // 1,000 − 100 fee − 10 attached = 890.
        assertTrue(out.contains("alice balance 890.0"));
        assertTrue(s.run("bob: /메일 확인", "show bob").contains("0: CHEST x1 \"발신 : alice\" lore=안녕 밥 | +10 원"));
        // Clicking a mail receives it: the 10 goes to the balance and the diamonds to the
        // inventory.
        out = s.run("click bob 0", "eco bob 0", "close bob", "show bob");
        assertTrue(out.contains("[bob] 메일을 수령했습니다.") && out.contains("bob balance 10.0") && out.contains("DIAMOND x3"), out);
        // a second mail, deleted with Ctrl+Q: gone from the stored character, nothing received
        s.run("alice: /메일 전송 bob 0 지울 편지", "click alice 49", "bob: /메일 확인", "wait 1");
        String file = "Info/Characters/" + s.player("bob").getUniqueId() + "/bob.json";
        // readWhen keeps reading until the file holds the mail.
        assertTrue(s.readWhen(file, text -> text.contains("지울 편지")).contains("지울 편지"));
        // Ctrl+Q deletes without receiving, so the balance stays at 10.
        out = s.run("click bob 0 CONTROL_DROP", "show bob", "eco bob 0", "wait 1");
        assertFalse(out.contains("발신 : alice"));
        assertTrue(out.contains("bob balance 10.0"));
        assertFalse(s.readWhen(file, text -> !text.contains("지울 편지")).contains("지울 편지"));
    }

    @Test
    void sendingIsRefusedToOneselfUnknownNamesAndWithoutMoney() {
        TestServer s = TestServer.get();
        s.newCharacter("carol");
        s.newCharacter("dave");
        // None of these commands may open the compose window, including the one with a negative
        // amount.
        String out = s.run("carol: /메일 전송 carol 0 나에게", "carol: /메일 전송 nobody 0 누구", "carol: /메일 전송 dave -5 음수");
        assertTrue(out.contains("[carol] 자신에게는 메일을 보낼 수 없습니다.") && out.contains("[carol] 존재하지 않는 플레이어입니다."));
        assertFalse(out.contains("[open]"));
        // 50 is below the 100 fee, so nothing is sent.
        out = s.run("eco carol 50", "carol: /메일 전송 dave 0 가난", "click carol 49");
        assertTrue(out.contains("[carol] 돈이 부족합니다.") && !out.contains("[dave]"), out);
    }

    @Test
    void sendingToAFullMailboxIsRefusedAndCostsNothing() throws Exception {
        TestServer s = TestServer.get();
        s.newCharacter("erin");
        s.newCharacter("fred");
        // The mailbox limit is lowered from 50 to 2 by text, and the reload applies it.
        TestServer.writeFile(s.dataFolder, "Mailbox/config.json", s.read("Mailbox/config.json").replace(": 50", ": 2"));
        s.run("/rpgsharp reload", "eco erin 1000", "erin: /메일 전송 fred 0 하나", "click erin 49", "erin: /메일 전송 fred 0 둘", "click erin 49");
        // full: refused online, and offline after fred leaves; only the two sends were paid
        String out = s.run("erin: /메일 전송 fred 0 셋", "click erin 49", "quit fred", "erin: /메일 전송 fred 0 넷", "click erin 49", "eco erin 0");
        // A split with limit −1 keeps trailing empties, so the part count minus one is exactly the
        // number of refusals.
        assertEquals(2, out.split("\\[erin\\] 상대방의 메일함이 가득 찼습니다.", -1).length - 1, out);
        // Only the two delivered sends were charged: 1,000 − 2 × 100 = 800.
        assertTrue(out.contains("erin balance 800.0"), out);
    }
}
