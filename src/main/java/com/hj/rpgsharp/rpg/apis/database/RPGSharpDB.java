/*
 * Gives each database and collection pair a cached handle, reached by name, whose methods pass
 * their arguments to DBUploader. Each operation comes as a blocking form and an Async form that
 * only changes the flag. Handles are built from DBConnector's database registry, so
 * DBConnector.registerMongoDB must have run, and the name must be registered. Static helpers
 * convert between JSON, documents, objects and Base64 by forwarding to DBUtils.
 */
package com.hj.rpgsharp.rpg.apis.database;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.mongodb.client.MongoCollection;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bson.Document;

public class RPGSharpDB {

    /**
     * Cache of handles keyed by "database-collection", shared by all callers for the life of the
     * plugin.
     */
    private static final Map<String, RPGSharpDB> asteaDatabaseMap = new HashMap<>();

    private final String key;
    /**
     * Fixed at construction, so every call on this handle goes to the same collection.
     */
    private final MongoCollection<Document> collection;

    /**
     * 데이터베이스 사용 여부를 가져옵니다.
     *
     * @return 데이터베이스 사용 여부
     */
    public static boolean isUse() {
        // Read from the plugin on every call, so it reflects the plugin's current setting.
        return RPGSharpPlugin.getInstance().isDatabaseUse();
    }

    /**
     * 해당 Key를 이용해 간편하게 RPGSharpDB를 불러와요.
     *
     * @param key collection
     * @return RPGSharpDB
     */
    public static RPGSharpDB getRPGSharpDB(String key) {
        // Shortcut for the "RPGSharp" database, the one DBConnector registers.
        return getDB("RPGSharp", key);
    }

    /**
     * 해당 Key를 이용해 RPGSharpDB를 불러와요.
     *
     * @param name database
     * @param key collection
     * @return RPGSharpDB
     */
    public static RPGSharpDB getDB(String name, String key) {
        // For example, getDB("RPGSharp", "users") uses the id "RPGSharp-users". Repeated calls
        // return the same handle.
        final String mapId = name + "-" + key;
        // The argument is built before putIfAbsent checks the map, so the constructor runs on
        // every call, even when a handle is already cached. The database name must therefore
        // resolve each time.
        asteaDatabaseMap.putIfAbsent(mapId, new RPGSharpDB(name, key));
        return asteaDatabaseMap.get(mapId);
    }

    private RPGSharpDB(String name, String key) {
        this.key = key;
        // DBConnector.getDatabase returns null for an unregistered name, so an unknown name fails
        // here.
        this.collection = DBConnector.getDatabase(name).getCollection(key);
    }

    public void insertOne(final Document document) {
        // Runs on the calling thread; insertOneAsync returns before the write is done.
        DBUploader.insertOne(collection, document, false);
    }

    public void insertOneAsync(final Document document) {
        DBUploader.insertOne(collection, document, true);
    }

    public void insertMany(final List<Document> documents) {
        DBUploader.insertMany(collection, documents, false);
    }

    public void insertManyAsync(final List<Document> documents) {
        DBUploader.insertMany(collection, documents, true);
    }

    /**
     * Deletes every document having the head field, then inserts this one.
     */
    public void updateOne(final Document document, final String head) {
        DBUploader.updateOne(collection, document, head, false);
    }

    /**
     * Deletes every document whose key equals value, then inserts this one.
     */
    public void updateOne(final Document document, final String key, final Object value) {
        DBUploader.updateOne(collection, document, key, value, false);
    }

    public void updateOneAsync(final Document document, final String head) {
        DBUploader.updateOne(collection, document, head, true);
    }

    public void updateOneAsync(final Document document, final String key, final Object value) {
        DBUploader.updateOne(collection, document, key, value, true);
    }

    public void updateMany(final List<Document> documents, final String head) {
        DBUploader.updateMany(collection, documents, head, false);
    }

    public void updateMany(final List<Document> documents, final String key, final Object value) {
        DBUploader.updateMany(collection, documents, key, value, false);
    }

    public void updateManyAsync(final List<Document> documents, final String head) {
        DBUploader.updateMany(collection, documents, head, true);
    }

    public void updateManyAsync(final List<Document> documents, final String key, final Object value) {
        DBUploader.updateMany(collection, documents, key, value, true);
    }

    /**
     * Drops the collection and refills it with exactly the given documents.
     */
    public void replaceAll(final List<Document> documents) {
        DBUploader.replaceAll(collection, documents, false);
    }

    public void replaceAllAsync(final List<Document> documents) {
        DBUploader.replaceAll(collection, documents, true);
    }

    /**
     * Removes only the first document that has the head field.
     */
    public void deleteOne(final String head) {
        DBUploader.deleteOne(collection, head, false);
    }

    public void deleteOne(final String key, final Object value) {
        DBUploader.deleteOne(collection, key, value, false);
    }

    public void deleteOneAsync(final String head) {
        DBUploader.deleteOne(collection, head, true);
    }

    public void deleteOneAsync(final String key, final Object value) {
        DBUploader.deleteOne(collection, key, value, true);
    }

    public void deleteMany(final String head) {
        DBUploader.deleteMany(collection, head, false);
    }

    public void deleteMany(final String key, final Object value) {
        DBUploader.deleteMany(collection, key, value, false);
    }

    public void deleteManyAsync(final String head) {
        DBUploader.deleteMany(collection, head, true);
    }

    public void deleteManyAsync(final String key, final Object value) {
        DBUploader.deleteMany(collection, key, value, true);
    }

    /**
     * Returns null when nothing matches.
     */
    public Document downloadOne(final String head) {
        return DBUploader.downloadOne(collection, head, false);
    }

    public Document downloadOne(final String key, final Object value) {
        return DBUploader.downloadOne(collection, key, value, false);
    }

    /**
     * Despite the Async form, this waits for the result. It returns null both when nothing matches
     * and when the worker fails.
     */
    public Document downloadOneAsync(final String head) {
        return DBUploader.downloadOne(collection, head, true);
    }

    public Document downloadOneAsync(final String key, final Object value) {
        return DBUploader.downloadOne(collection, key, value, true);
    }

    public List<Document> downloadMany(final String head) {
        return DBUploader.downloadMany(collection, head, false);
    }

    public List<Document> downloadMany(final String key, final Object value) {
        return DBUploader.downloadMany(collection, key, value, false);
    }

    /**
     * Returns an empty list on no match, or null if the worker fails.
     */
    public List<Document> downloadManyAsync(final String head) {
        return DBUploader.downloadMany(collection, head, true);
    }

    public List<Document> downloadManyAsync(final String key, final Object value) {
        return DBUploader.downloadMany(collection, key, value, true);
    }

    public List<Document> downloadAll() {
        return DBUploader.downloadAll(collection, false);
    }

    /**
     * Waits for the full collection to be read, returning null if the worker fails.
     */
    public List<Document> downloadAllAsync() {
        return DBUploader.downloadAll(collection, true);
    }

    /**
     * Returns the collection name given to getDB.
     */
    public String getKey() {
        return key;
    }

    public MongoCollection<Document> getCollection() {
        return collection;
    }

    /**
     * The conversion helpers here and below only forward to DBUtils and use no database state.
     */
    public static String toJson(Document document) {
        return DBUtils.toJson(document);
    }

    public static String toJson(Object object) {
        return DBUtils.toJson(object);
    }

    public static Document toDocument(String json) {
        return DBUtils.toDocument(json);
    }

    public static Document toDocument(Object object) {
        return DBUtils.toDocument(object);
    }

    public static <T> T toObject(String json, Class<T> clazz) {
        return DBUtils.toObject(json, clazz);
    }

    public static <T> T toObject(Document document, Class<T> clazz) {
        return DBUtils.toObject(document, clazz);
    }

    public static String toBase64(Object object) {
        return DBUtils.toBase64(object);
    }

    public static Object fromBase64(String string) throws IOException {
        return DBUtils.fromBase64(string);
    }

}
