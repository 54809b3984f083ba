/*
 * Connects the plugin to MongoDB once at startup, keeps the client and a name-to-database registry
 * in static state, and closes the client on disconnect. registerMongoDB must run before
 * getMongoClient or getDatabase return anything but null. When the database is switched off,
 * nothing is connected.
 */
package com.hj.rpgsharp.rpg.apis.database;

import com.mongodb.ConnectionString;
import com.mongodb.MongoClientSettings;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;

/**
 * RPGSharp 플러그인에서 MongoDB를 연동하는 클래스입니다.<br> 서버 MongoDB에 연결할 때 설정 파일을 사용합니다.
 */

public class DBConnector {

    /**
     * Stays null when the database is disabled or registerMongoDB has not yet run.
     */
    private static MongoClient client;
    private static final Map<String, MongoDatabase> databaseMap = new HashMap<>();


    /**
     * 서버 MongoDB를 연결합니다.
     */
    public static void registerMongoDB() {
        if (!RPGSharpDB.isUse()) return;

        try {
            // The connection string comes from the plugin's database settings through Config; the
            // database map is filled only once the client exists.
            setupClient(Config.getMongoConnectionString());
            setupDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            // If building the client or the map throws, the stack trace is printed, the console
            // warning is repeated twenty times and the server is shut down, rather than running on
            // without a database.
            for (int i = 0; i < 20; i++)
                Bukkit.getConsoleSender().sendMessage("[RpgSharp] §c데이터베이스를 찾을 수 없습니다.");
            Bukkit.shutdown();
        }

    }//registerMongoDB

    /**
     * Mongo 클라이언트를 생성합니다.
     *
     * @param mongoConnectionString Mongo ConnectionString
     */
    private static void setupClient(String mongoConnectionString) {
        ConnectionString connectionString = new ConnectionString(mongoConnectionString);

        client = MongoClients.create(MongoClientSettings.builder()
                .applyConnectionString(connectionString)
                .build()
        );
    }//setupClient


    /**
     * 데이터베이스를 셋업합니다.
     */
    private static void setupDatabase() {
        // Clearing first means a repeated registration leaves no stale entries. Only "RPGSharp" is
        // registered, so it is the only name getDatabase resolves; any other key yields null.
        databaseMap.clear();
        databaseMap.put("RPGSharp", client.getDatabase("RPGSharp"));
    }//setupDatabase


    /**
     * 몽고DB 클라이언트를 불러옵니다.
     *
     * @return MongoDB Client
     */
    public static MongoClient getMongoClient() {
        return client;
    }

    public static Map<String, MongoDatabase> getDatabaseMap() {
        // Returns a copy, so callers who change it do not alter the registry.
        return new HashMap<>(databaseMap);
    }

    public static MongoDatabase getDatabase(String key) {
        return databaseMap.get(key);
    }

    /**
     * Mongo Client를 해제합니다.
     */
    public static void disconnect() {
        // Uses the same flag as registration, because client is null when the database was never
        // set up.
        if (RPGSharpDB.isUse()) client.close();
    }

}
