// Stand-in for a MongoDB server: mongo-java-server (de.bwaldvogel.mongo) with its in-memory backend on 127.0.0.1,
// for Database.yml db.use: true. mongo-java-server has no authentication, while RPGSharp always sends the
// Database.yml user/password, so this backend also answers the SCRAM-SHA-1 login (saslStart/saslContinue; the driver's
// choice when the server lists no mechanisms) for one user and password. Data lives only while the process runs.
// Run: java -cp <classpath> rpgsharp.stub.MongoServerLauncher [port=27017] [user=rpgsharp] [password=rpgsharp]
package rpgsharp.stub;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.BinData;
import de.bwaldvogel.mongo.bson.Document;
import de.bwaldvogel.mongo.exception.MongoServerError;

import io.netty.channel.Channel;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class MongoServerLauncher extends MemoryBackend {

    private static final int ITERATIONS = 10000;

    private final String user;
    private final byte[] saltedPassword;
    private final String salt;
    /** key: channel, value: {client-first-bare, server-first} */
    private final Map<Channel, String[]> conversations = new ConcurrentHashMap<>();

    /**
     * Unlike MongoDB, which stores credentials per user and database, this holds one user whose
     * salted password is computed once here, with a new random salt on each launch.
     */
    public MongoServerLauncher(String user, String password) {
        this.user = user;
        byte[] saltBytes = new byte[16];
        new SecureRandom().nextBytes(saltBytes);
        this.salt = Base64.getEncoder().encodeToString(saltBytes);
        try {
            // MongoDB's SCRAM-SHA-1 password: hex(md5("<user>:mongo:<password>"))
            byte[] md5 = MessageDigest.getInstance("MD5").digest((user + ":mongo:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02x", b));
            PBEKeySpec spec = new PBEKeySpec(hex.toString().toCharArray(), saltBytes, ITERATIONS, 160);
            this.saltedPassword = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = any free port, see {@link MongoServer#getLocalAddress()}). */
    public static MongoServer start(int port, String user, String password) {
        MongoServer server = new MongoServer(new MongoServerLauncher(user, password));
        server.bind("127.0.0.1", port);
        return server;
    }

    @Override
    public Document handleCommand(Channel channel, String databaseName, String command, Document query) {
        // saslStart ignores the requested mechanism and the database it is sent to, so every login
        // runs as SCRAM-SHA-1 against the single user, while MongoDB also offers SCRAM-SHA-256 and
        // checks the authentication database.
        if (command.equalsIgnoreCase("saslStart")) {
            String clientFirstBare = payload(query).substring(3); // "n,,"
            String name = attribute(clientFirstBare, "n");
            if (!name.equals(user)) throw failed();
            String serverFirst = "r=" + attribute(clientFirstBare, "r") + Long.toHexString(new SecureRandom().nextLong())
                    + ",s=" + salt + ",i=" + ITERATIONS;
            conversations.put(channel, new String[]{clientFirstBare, serverFirst});
            return reply(false, serverFirst);
        }
        if (command.equalsIgnoreCase("saslContinue")) {
            String[] conversation = conversations.remove(channel);
            String clientFinal = payload(query);
            if (conversation == null) return reply(true, "");
            String withoutProof = clientFinal.substring(0, clientFinal.indexOf(",p="));
            byte[] authMessage = (conversation[0] + "," + conversation[1] + "," + withoutProof).getBytes(StandardCharsets.UTF_8);
            byte[] clientKey = hmac(saltedPassword, "Client Key".getBytes(StandardCharsets.UTF_8));
            byte[] clientSignature = hmac(sha1(clientKey), authMessage);
            byte[] proof = Base64.getDecoder().decode(attribute(clientFinal, "p"));
            for (int i = 0; i < proof.length; i++) proof[i] ^= clientSignature[i];
            if (!MessageDigest.isEqual(proof, clientKey)) throw failed();
            byte[] serverKey = hmac(saltedPassword, "Server Key".getBytes(StandardCharsets.UTF_8));
            return reply(true, "v=" + Base64.getEncoder().encodeToString(hmac(serverKey, authMessage)));
        }
        return super.handleCommand(channel, databaseName, command, query);
    }

    @Override
    public void handleClose(Channel channel) {
        conversations.remove(channel);
        super.handleClose(channel);
    }

    private static String payload(Document query) {
        return new String(((BinData) query.get("payload")).getData(), StandardCharsets.UTF_8);
    }

    private static String attribute(String message, String key) {
        for (String part : message.split(","))
            if (part.startsWith(key + "=")) return part.substring(key.length() + 1);
        throw failed();
    }

    private static Document reply(boolean done, String payload) {
        Document reply = new Document("conversationId", 1);
        reply.put("done", done);
        reply.put("payload", new BinData(payload.getBytes(StandardCharsets.UTF_8)));
        reply.put("ok", 1.0);
        return reply;
    }

    private static MongoServerError failed() {
        return new MongoServerError(18, "AuthenticationFailed", "Authentication failed.");
    }

    private static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
        String user = args.length > 1 ? args[1] : "rpgsharp";
        String password = args.length > 2 ? args[2] : "rpgsharp";
        MongoServer server = start(port, user, password);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
        System.out.println("MongoDB stand-in on " + server.getLocalAddress() + " (user " + user + ")");
        Thread.currentThread().join();
    }
}
