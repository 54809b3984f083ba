/*
 * With use: false in BungeeCord.yml the plugin must send nothing to the relay, even though a relay
 * is listening on the configured port. Chat, a character reselection and a quit are played, the
 * actions that produce relay lines in SocketTest.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.socket;

import com.hj.rpgsharp.TestServer;
import org.junit.jupiter.api.Test;
import rpgsharp.stub.SocketRelay;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

class SocketOffTest {
    @Test
    void nothingIsSentWhenTheRelayIsNotUsed() throws Exception {
        SocketRelay relay = new SocketRelay(0);
        TestServer s = TestServer.get(folder -> {
            try { // the shipped BungeeCord.yml (use: false), pointed at a running relay
                Files.writeString(new File(folder, "BungeeCord.yml").toPath(), "use: false\naddress: 127.0.0.1\nport: " + relay.getPort() + "\n");
            } catch (IOException e) { throw new UncheckedIOException(e); }
        });
        s.newCharacter("Quiet");
        s.run("Quiet: hello", "Quiet: /캐릭터", "click Quiet 10", "quit Quiet");
        // Any sending would happen off the main thread, so a short pause comes before checking
        // that no line arrived.
        Thread.sleep(200);
        assertTrue(relay.getLines().isEmpty());
    }
}
