/*
 * With use: true in BungeeCord.yml the plugin reports character events to a relay on a local free
 * port. The relay must receive, in this order: a request at connect, the character's creation, the
 * chat as a broadcast and as a log line, a quit and join for the reselection, and a final quit.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.socket;

import com.hj.rpgsharp.TestServer;
import org.junit.jupiter.api.Test;
import rpgsharp.stub.SocketRelay;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class SocketTest {
    @Test
    void characterJoinQuitAndChatGoToTheRelay() throws Exception {
        SocketRelay relay = new SocketRelay(0);
        TestServer s = TestServer.get(folder -> {
            try {
                Files.writeString(new File(folder, "BungeeCord.yml").toPath(), "use: true\naddress: 127.0.0.1\nport: " + relay.getPort() + "\n");
            } catch (IOException e) { throw new UncheckedIOException(e); }
        });
        s.newCharacter("Sock");
        // Character events name the character as name;uuid.
        String id = "Sock;" + s.player("Sock").getUniqueId();
        s.run("Sock: hello all", "Sock: /캐릭터", "click Sock 10", "quit Sock");
        List<String> lines = relay.getLines();
        // Seven lines are awaited, because the socket writes happen off the main thread.
        s.waitFor(() -> lines.size() >= 7);
        assertEquals(List.of("requestAll", "characterCreate-" + id), lines.subList(0, 2));
        assertTrue(lines.get(2).startsWith("sendMessageAllTextComponent-") && lines.get(2).contains("hello all"));
        // Reopening the character menu sends a quit, clicking slot 10 sends a join, and leaving
        // the server sends the last quit.
        assertEquals(List.of("log-Sock (Sock) : hello all", "characterQuit-" + id, "characterJoin-" + id, "characterQuit-" + id),
                lines.subList(3, 7));
    }
}
