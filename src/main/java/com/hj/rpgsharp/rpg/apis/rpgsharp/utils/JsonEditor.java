/*
 * Each built editor targets one file, key and value; update and removeKey read the whole file
 * again on every call, change one top-level key and rewrite the file, so the editor keeps no JSON
 * between calls.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.google.gson.JsonObject;

import java.io.File;

/**
 * JSON 파일 키 추가 (없을 때만) / 삭제
 */
public class JsonEditor {

    private final File file;
    private final String key;
    private final Object value;

    private JsonEditor(Builder builder) {
        // The path becomes a File once, at build time; building without a path makes this
        // constructor throw.
        this.file = new File(builder.jsonFilePath);
        this.key = builder.key;
        this.value = builder.value;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void update() {
        JsonObject jsonObject = FileUtil.read(file);
        // An unreadable file or a key that is already present means no write, so an existing value
        // is never replaced: with {"a":1}, key a and value 2 leave the file unchanged, while key b
        // gives {"a":1,"b":2}.
        if (jsonObject == null || jsonObject.has(key)) return;
        jsonObject.add(key, FileUtil.getDefaultGson().toJsonTree(value));
        // The file is rewritten pretty-printed, so its previous layout is not kept.
        FileUtil.write(file, FileUtil.getPrettyPrintGson().toJson(jsonObject));
    }

    public void removeKey() {
        JsonObject jsonObject = FileUtil.read(file);
        // JsonObject.remove returns null when the key was absent, which skips the rewrite.
        if (jsonObject == null || jsonObject.remove(key) == null) return;
        FileUtil.write(file, FileUtil.getPrettyPrintGson().toJson(jsonObject));
    }

    public static class Builder {
        private String jsonFilePath;
        private String key;
        private Object value;

        public Builder setJsonFilePath(String jsonFilePath) {
            this.jsonFilePath = jsonFilePath;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setValue(Object value) {
            this.value = value;
            return this;
        }

        public JsonEditor build() {
            return new JsonEditor(this);
        }
    }
}
