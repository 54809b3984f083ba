/*
 * Converts between MongoDB Documents, JSON strings and Java objects using the shared Gson from
 * FileUtil. It also converts objects to and from line-wrapped Base64 text using Bukkit's object
 * streams. Objects go through Gson and then Document.parse, and come back through Document.toJson
 * and then Gson, so a round trip works only as far as Gson can read what Document.toJson writes.
 */
package com.hj.rpgsharp.rpg.apis.database;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bson.Document;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;
import org.yaml.snakeyaml.external.biz.base64Coder.Base64Coder;

/**
 * MongoDB Document, Json, 객체, Base64 변환 유틸 입니다.
 */
public class DBUtils {

    public static String toJson(Document document) {
        return document.toJson();
    }

    /**
     * The overload is chosen by static type, so a Document held in an Object variable goes through
     * Gson rather than Document.toJson.
     */
    public static String toJson(Object object) {
        return FileUtil.getDefaultGson().toJson(object);
    }

    public static Document toDocument(String json) {
        return Document.parse(json);
    }

    public static Document toDocument(Object object) {
        return Document.parse(toJson(object));
    }

    public static <T> T toObject(String json, Class<T> clazz) {
        return FileUtil.getDefaultGson().fromJson(json, clazz);
    }

    public static <T> T toObject(Document document, Class<T> clazz) {
        return toObject(document.toJson(), clazz);
    }

    public static String toBase64(Object object) {
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
             BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream)) {
            dataOutput.writeObject(object);
            // Flushing before toByteArray moves bytes still buffered in the object stream into
            // outputStream; without it, the Base64 text could be cut short.
            dataOutput.flush();
            return Base64Coder.encodeLines(outputStream.toByteArray());
        } catch (IOException e) {
            // A write failure, such as a NotSerializableException, is rethrown unchecked as
            // IllegalStateException.
            throw new IllegalStateException("Unable to serialize object.", e);
        }
    }

    /**
     * Expects the line-wrapped text that toBase64 produces, decoded with the matching decodeLines.
     * A class that cannot be found while reading comes back as an IOException.
     */
    public static Object fromBase64(String string) throws IOException {
        try (BukkitObjectInputStream dataInput = new BukkitObjectInputStream(new ByteArrayInputStream(Base64Coder.decodeLines(string)))) {
            return dataInput.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException("Unable to decode class type.", e);
        }
    }
}
