/*
 * Exercises the MongoDB storage mode end to end against an in-process Mongo stub started before
 * the test server, whose Database.yml is written to point at the stub's port. A character is
 * created through menu clicks, quitting must rewrite its stored inventory and rejoining must
 * restore it, and no character files may appear on disk. The second half checks that the db save
 * command exports a collection to JSON and that the db load command reinserts it into Mongo.
 */
package com.hj.rpgsharp.rpg.apis.database;

import com.hj.rpgsharp.TestServer;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.objects.RPGUser;
import com.mongodb.client.MongoCollection;
import org.bson.Document;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import rpgsharp.stub.MongoServerLauncher;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

class MongoTest {
    @Test
    void charactersAndAccountsLiveInMongoDb_andDbSaveLoad() throws Exception {
        // Port 0 lets the launcher pick a free port, and the real one is read back from the bound
        // address so the config below can reference it.
        int port = MongoServerLauncher.start(0, "rpgsharp", "rpgsharp").getLocalAddress().getPort();
        TestServer s = TestServer.get(folder -> {
            try {
                Files.writeString(new File(folder, "Database.yml").toPath(), "db:\n  use: true\n  url: \"mongodb://\"\n"
                        + "  address: \"127.0.0.1:" + port + "\"\n  port: " + port + "\n  user: \"rpgsharp\"\n  password: \"rpgsharp\"\n");
            } catch (IOException e) { throw new UncheckedIOException(e); }
        });
        assertTrue(s.run("join Mongo", "wait 45").contains("[Mongo] [open] 캐릭터 선택")); // DB mode loads the account 45 ticks after join
        s.run("click Mongo 16", "click Mongo 11", "anvil Mongo Mongo", "click Mongo 2", "close Mongo", "give Mongo DIAMOND 5");
        MongoCollection<Document> players = DBConnector.getDatabase("RPGSharp").getCollection("RPGPlayer");
        MongoCollection<Document> users = DBConnector.getDatabase("RPGSharp").getCollection("RPGUser");
        // The serialized inventory is captured before quitting so the wait below can detect when
        // the quit handler has rewritten the document.
        String created = players.find(new Document("nickname", "Mongo")).first().getString("serializeInventory");
        s.run("quit Mongo");
        // Polls rather than asserting at once because the save on quit runs asynchronously, and
        // this only passes once the stored inventory differs from the snapshot.
        s.waitFor(() -> !created.equals(players.find(new Document("nickname", "Mongo")).first().getString("serializeInventory")));
        assertTrue(s.run("join Mongo", "wait 45").contains("[Mongo] Mongo 캐릭터로 접속했습니다."));
        assertTrue(s.player("Mongo").getInventory().contains(Material.DIAMOND, 5));
        assertFalse(new File(s.dataFolder, "Info/Characters").exists()); // nothing in files
        assertNull(FileUtil.readAsync(RPGUser.class, "RPGUser", "uuid", "nobody").join()); // no document: an empty future

        String uuid = s.player("Mongo").getUniqueId().toString();
        File saved = new File(s.dataFolder, "Database/RPGUser/" + uuid + ".json");
        s.run("/rpgsharp db save RPGUser uuid");
        // The export is asynchronous, so the test waits until the JSON file has content before
        // reading it.
        s.waitFor(() -> saved.length() > 0);
        assertTrue(Files.readString(saved.toPath()).contains("\"lastJoinCharacter\": \"Mongo\""));
        // Emptying the collection first means the count reaching 1 can only come from the load
        // command reinserting the exported document.
        users.deleteMany(new Document());
        s.run("/rpgsharp db load RPGUser");
        s.waitFor(() -> users.countDocuments() == 1);
        assertEquals("Mongo", users.find(new Document("uuid", uuid)).first().getString("lastJoinCharacter"));
    }
}
