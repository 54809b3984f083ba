package com.hj.rpgsharp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * A try of the plugin from the console, begun behind the licence check like the tests: starts {@link TestServer},
 * then plays standard input lines (the host's console verbs), one tick after each line.
 */
public final class TryConsole {
    public static void main(String[] args) throws Exception {
        TestServer server = TestServer.get();
        System.out.println("[try] data folder: " + server.dataFolder);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Stops at the end of input or when handleLine returns false; each line is followed by one
        // tick.
        for (String line; (line = in.readLine()) != null && server.host.handleLine(line); ) {
            server.host.handleLine("wait 1");
        }
        // Ends the JVM even while the server's threads still run.
        System.exit(0);
    }
}
