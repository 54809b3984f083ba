/*
 * connect either opens a TCP connection to the configured relay and wraps it in an autoflushing
 * UTF-8 PrintWriter, or, when the bungee flag is off or the connection fails, returns an instance
 * whose socket and writer are both null. send, isUse and close all check for that null state, so
 * callers can hold one SocketClient and call it unconditionally.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.socket;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * 서버 간 통신 소켓 클라이언트 입니다. (BungeeCord.yml use, address, port)
 * 한 번의 send 는 한 줄로 중계 서버에 전송됩니다. use 가 false 이면 아무것도 전송하지 않습니다.
 */
public class SocketClient {

    private final Socket socket;
    private final PrintWriter writer;

    private SocketClient(Socket socket, PrintWriter writer) {
        this.socket = socket;
        this.writer = writer;
    }

    public static SocketClient connect() {
        RPGSharpPlugin plugin = RPGSharpPlugin.getInstance();
        if (plugin.isBungeeUse()) {
            YamlConfiguration config = plugin.loadBungeeConfig();
            try {
                Socket socket = new Socket(config.getString("address"), config.getInt("port"));
                // Autoflush is true, so each println is pushed to the socket at once instead of
                // waiting in a buffer.
                return new SocketClient(socket, new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true));
            } catch (IOException e) {
                // The failure is only logged; execution falls through to the unconnected instance
                // below.
                RPGSharpPlugin.getPluginLogger().log(Level.WARNING, "소켓 서버에 연결할 수 없습니다. : " + e.getMessage());
            }
        }
        return new SocketClient(null, null);
    }

    /**
     * Synchronized so that messages from two threads never interleave within one line; write
     * errors do not throw here, because PrintWriter records them internally.
     */
    public synchronized void send(String message) {
        if (writer == null) return;
        writer.println(message);
    }

    /**
     * No separator is added: the prefix text is followed directly by the message.
     */
    public void send(SocketType type, String message) {
        send(type.getPrefix() + message);
    }

    public boolean isUse() {
        return writer != null;
    }

    /**
     * Closing the socket also closes its streams; writer stays non-null, so isUse reflects only
     * whether connect succeeded.
     */
    public synchronized void close() {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only delegates to RPGPlayer.write; it uses no socket.
     */
    public static void writeRPGPlayer(RPGPlayer rpgPlayer) {
        rpgPlayer.write();
    }
}
