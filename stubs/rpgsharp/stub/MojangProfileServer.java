// Stand-in for the Mojang profile service (https://api.mojang.com/users/profiles/minecraft/<name>), which
// CharacterLoader asks whether a new character name is a Minecraft account name. Answers GET .../<name> with
// 200 {"id":"<uuid without dashes>","name":"<name>"} for the taken names given to it (case-insensitive) and 204
// for any other name. Point the plugin at it with -Drpgsharp.mojangProfileUrl=http://127.0.0.1:<port>/users/profiles/minecraft/
// Run: java -cp <classpath> rpgsharp.stub.MojangProfileServer <port> [takenName ...]
package rpgsharp.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class MojangProfileServer {

    private final HttpServer server;
    private final Set<String> takenNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    /** Binds 127.0.0.1:port (0 = any free port) and starts answering. */
    public MojangProfileServer(int port, Collection<String> takenNames) throws IOException {
        this.takenNames.addAll(takenNames);
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    /** Profile lookup address to use as the rpgsharp.mojangProfileUrl system property. */
    public String getProfileUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/users/profiles/minecraft/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String found = takenNames.stream().filter(name::equalsIgnoreCase).findFirst().orElse(null);
        if (found == null) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        // The real service returns the account's own UUID; this returns the name-based
        // offline-mode UUID, which is the same on every run.
        String id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + found).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        byte[] body = ("{\"id\":\"" + id + "\",\"name\":\"" + found + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        MojangProfileServer server = new MojangProfileServer(port, Arrays.asList(args).subList(Math.min(1, args.length), args.length));
        System.out.println("Mojang profile stand-in on " + server.getProfileUrl() + " taken: " + server.takenNames);
    }
}
