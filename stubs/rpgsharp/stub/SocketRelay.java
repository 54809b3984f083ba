// Stand-in for the RPGSharp cross-server socket relay that SocketClient talks to (BungeeCord.yml use/address/port):
// a TCP server on 127.0.0.1 that accepts any number of servers and prints every line it receives as
// "[relay] <line>" on standard output (and keeps the lines for tests). It relays nothing back.
// Run: java -cp <classpath> rpgsharp.stub.SocketRelay <port>
package rpgsharp.stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketRelay {

    private final ServerSocket serverSocket;
    private final List<String> lines = new CopyOnWriteArrayList<>();

    /** Binds 127.0.0.1:port (0 = any free port) and starts accepting. */
    public SocketRelay(int port) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::accept, "socket-relay");
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Every line received so far, in order. */
    public List<String> getLines() {
        return lines;
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                new Thread(() -> read(socket), "socket-relay-client").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket socket) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
                System.out.println("[relay] " + line);
            }
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws IOException {
        SocketRelay relay = new SocketRelay(args.length > 0 ? Integer.parseInt(args[0]) : 25500);
        System.out.println("Socket relay stand-in on 127.0.0.1:" + relay.getPort());
    }
}
