/*
 * Keeps an in-memory, case-insensitive index from character nickname to account uuid, plus a set
 * of reserved names; load rebuilds both from the database or from the character folder layout.
 * Character and account reads and writes go to one of two back ends chosen by RPGSharpDB.isUse:
 * database calls through FileUtil, or JSON files written on a single background thread. That
 * thread runs writes in submission order, and character and account file reads first wait for
 * queued writes to finish, so a read never returns a file older than a save already requested.
 * Mojang name lookups run off-thread and end in null, an error marker or a uuid.
 */
package com.hj.rpgsharp.rpg.loader;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.objects.MojangProfile;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.objects.RPGUser;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.bson.Document;

/**
 * 캐릭터(RPGPlayer)와 계정(RPGUser)의 저장, 닉네임 목록, Mojang 이름 조회를 관리하는 클래스 입니다.
 * 파일 : Info/Characters/&lt;uuid&gt;/&lt;닉네임&gt;.json, Info/Users/&lt;uuid&gt;.json
 * DB : RPGPlayer (key nickname), RPGUser (key uuid)
 */
public class CharacterLoader {

    /** Mojang 이름 조회 주소 (시스템 속성 rpgsharp.mojangProfileUrl 로 변경 가능) */
    public static final String DEFAULT_MOJANG_PROFILE_URL = "https://api.mojang.com/users/profiles/minecraft/";

    /**
     * These paths are fixed when the class first loads, from the plugin's data folder at that
     * moment.
     */
    public static String characterFolder = RPGSharpPlugin.getInstance().getDataFolderPath() + "/Info/Characters";
    public static String userFolder = RPGSharpPlugin.getInstance().getDataFolderPath() + "/Info/Users";
    /**
     * Copies the value of userFolder at class load; reassigning userFolder later does not change
     * it.
     */
    public static String dataDirectory = userFolder;

    /** key : 닉네임 (대소문자 무시), value : 계정 uuid */
    private static final Map<String, String> nicknames = new ConcurrentSkipListMap<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Case-insensitive like nicknames, so a reserved "Admin" also blocks "admin".
     */
    private static final Set<String> reservedNames = new ConcurrentSkipListSet<>(String.CASE_INSENSITIVE_ORDER);

    /** 파일 저장 순서를 지키는 저장 스레드 (유휴 1초 후 종료) */
    private static final ThreadPoolExecutor writer = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    static {
        // Without this the single core thread would never time out; with it, an idle thread ends
        // and the next task starts a new one.
        writer.allowCoreThreadTimeOut(true);
    }

    public static void load() {
        // Cleared first so that names deleted since the last load disappear; lookups made during
        // the rebuild may briefly see a partial map.
        nicknames.clear();
        if (RPGSharpDB.isUse()) {
            // In database mode every RPGPlayer document is downloaded, and its nickname and uuid
            // fields form the index; the skip-list map rejects null keys and values.
            for (Document document : RPGSharpDB.getRPGSharpDB("RPGPlayer").downloadAll())
                nicknames.put(document.getString("nickname"), document.getString("uuid"));
        } else {
            // In file mode each subfolder of the character folder is an account uuid, and its
            // .json files are that account's characters.
            File[] accounts = new File(characterFolder).listFiles(File::isDirectory);
            if (accounts != null) {
                for (File account : accounts) {
                    File[] files = account.listFiles((dir, name) -> name.endsWith(".json"));
                    // A folder that cannot be listed is skipped.
                    if (files == null) continue;
                    // Five characters are cut off for ".json", so "Steve.json" under folder abc
                    // maps Steve to abc; a name found under two accounts keeps whichever was
                    // listed later.
                    for (File file : files)
                        nicknames.put(file.getName().substring(0, file.getName().length() - 5), account.getName());
                }
            }
        }

        reservedNames.clear();
        File file = new File(RPGSharpPlugin.getInstance().getDataFolderPath() + "/Character/Nicknames.json");
        if (file.exists()) {
            JsonObject json = FileUtil.read(file);
            // Reserved names come only from the string array under this file's one key; a missing
            // file or key leaves the set empty.
            if (json != null && json.has("닉네임"))
                reservedNames.addAll(FileUtil.getStringList(json.getAsJsonArray("닉네임")));
        }
        RPGSharpPlugin.getPluginLogger().log(Level.INFO, "캐릭터 " + nicknames.size() + "개를 불러왔습니다.");
    }

    public static void loadCharacters() {
        load();
    }

    // ---------------- 닉네임 ----------------

    public static boolean exists(String nickname) {
        // The null check matters, because a skip-list map throws on a null key instead of
        // answering false.
        return nickname != null && nicknames.containsKey(nickname);
    }

    public static boolean isUsedNickname(String nickname) {
        return exists(nickname);
    }

    public static boolean isNameInUse(String nickname) {
        return exists(nickname);
    }

    public static boolean isBlockedNickname(String nickname) {
        return nickname != null && reservedNames.contains(nickname);
    }

    public static boolean isReservedName(String nickname) {
        return isBlockedNickname(nickname);
    }

    public static boolean isException(String nickname) {
        return isBlockedNickname(nickname);
    }

    /**
     * Returns the owning account uuid, matched case-insensitively; gives null for an unknown or
     * null nickname.
     */
    public static String getUUID(String nickname) {
        return nickname == null ? null : nicknames.get(nickname);
    }

    public static String getOwnerId(String nickname) {
        return getUUID(nickname);
    }

    public static String getNickname(String nickname) {
        return getUUID(nickname);
    }

    public static String loadPlayerData(String nickname) {
        return getUUID(nickname);
    }

    /**
     * Overwrites any earlier owner of the same name in any casing; a null uuid throws here.
     */
    public static void registerNickname(String nickname, UUID uuid) {
        nicknames.put(nickname, uuid.toString());
    }

    public static void unregisterNickname(String nickname) {
        nicknames.remove(nickname);
    }

    // ---------------- 캐릭터 ----------------

    public static RPGPlayer readRPGPlayer(String uuid, String nickname) {
        if (nickname == null) return null;
        // In database mode the uuid is not needed, because the document is found by nickname
        // alone.
        if (RPGSharpDB.isUse())
            return FileUtil.read(RPGPlayer.class, "RPGPlayer", "nickname", nickname, true);
        if (uuid == null) return null;
        // Waits for queued saves so the file read is not older than a write already requested.
        awaitWrites();
        // The file name uses the nickname exactly as passed; for example, uuid abc and Steve read
        // Info/Characters/abc/Steve.json under the data folder.
        return FileUtil.read(new File(characterFolder + "/" + uuid + "/" + nickname + ".json"), RPGPlayer.class);
    }

    public static RPGPlayer loadRPGPlayer(String uuid, String nickname) {
        return readRPGPlayer(uuid, nickname);
    }

    public static RPGPlayer loadCharacter(String uuid, String nickname) {
        return readRPGPlayer(uuid, nickname);
    }

    public static RPGPlayer read(String uuid, String nickname) {
        return readRPGPlayer(uuid, nickname);
    }

    public static RPGPlayer findRPGPlayer(String uuid, String nickname, boolean sync) {
        return readRPGPlayer(uuid, nickname);
    }

    public static CompletableFuture<RPGPlayer> readRPGPlayerAsync(String nickname) {
        // The uuid is resolved on the calling thread, so the result follows the index at call
        // time; only the read runs on the common pool.
        String uuid = getUUID(nickname);
        return CompletableFuture.supplyAsync(() -> readRPGPlayer(uuid, nickname));
    }

    public static CompletableFuture<RPGPlayer> readAsync(String nickname) {
        return readRPGPlayerAsync(nickname);
    }

    /**
     * 캐릭터를 저장합니다. 접속중인 캐릭터라면 인벤토리, 위치, 마지막 플레이 시간을 함께 저장합니다.
     */
    public static void writePlayer(RPGPlayer rpgPlayer, boolean sync) {
        // The refresh applies only to the account's active online character; other characters of
        // the account, or a character whose player is offline, are saved as they stand.
        RPGPlayer online = RPGPlayerLoader.getRPGPlayer(rpgPlayer.getUUID());
        if (online != null && online.getNickname().equalsIgnoreCase(rpgPlayer.getNickname()) && rpgPlayer.toPlayer() != null) {
            rpgPlayer.serializeInventory();
            rpgPlayer.getRPGLocation().saveLocation(rpgPlayer);
            // The timestamp is taken at save time, in the system's default time zone.
            rpgPlayer.setLastPlayTime(LocalDateTime.now());
        }
        persist(rpgPlayer, rpgPlayer.getFile(), "RPGPlayer", "nickname", sync);
    }

    public static void writeRPGPlayer(RPGPlayer rpgPlayer) {
        writePlayer(rpgPlayer, false);
    }

    public static void saveCharacter(RPGPlayer rpgPlayer) {
        // Registering first lets exists see the name at once, before the blocking save below
        // returns.
        registerNickname(rpgPlayer.getNickname(), UUID.fromString(rpgPlayer.getUUID()));
        writePlayer(rpgPlayer, true);
    }

    // ---------------- 계정 ----------------

    public static RPGUser loadUser(String uuid, boolean sync) {
        // The database read passes the sync flag through, while the file branch always reads on
        // the calling thread.
        if (RPGSharpDB.isUse())
            return FileUtil.read(RPGUser.class, "RPGUser", "uuid", uuid, sync);
        // The same wait as for characters, because accounts share the writer thread.
        awaitWrites();
        return FileUtil.read(new File(userFolder + "/" + uuid + ".json"), RPGUser.class);
    }

    public static RPGUser readUser(String uuid, boolean sync) {
        return loadUser(uuid, sync);
    }

    public static RPGUser loadRPGUser(String uuid, boolean sync) {
        return loadUser(uuid, sync);
    }

    public static RPGUser loadRPGUser(String uuid) {
        return loadUser(uuid, true);
    }

    public static void writeUser(RPGUser rpgUser, boolean sync) {
        // Goes through the same queue as character saves, which keeps their relative order.
        persist(rpgUser, rpgUser.getFile(), "RPGUser", "uuid", sync);
    }

    public static void writeUser(RPGUser rpgUser) {
        writeUser(rpgUser, false);
    }

    private static void persist(Object object, File file, String collection, String key, boolean sync) {
        if (RPGSharpDB.isUse()) {
            FileUtil.write(object, collection, key, sync);
            return;
        }
        // The object is serialized now, on the caller's thread, so later changes to it do not leak
        // into this queued write.
        String json = FileUtil.toJson(object);
        Runnable task = () -> FileUtil.write(file, json);
        if (!sync) {
            // Asynchronous saves return at once; the single thread runs them in submission order,
            // so the last save of a file wins.
            writer.execute(task);
            return;
        }
        try {
            // A synchronous save still goes through the queue, so it also waits for every earlier
            // pending write; exceptions are only printed.
            writer.submit(task).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 저장 스레드에 남은 파일 저장이 끝날 때까지 기다립니다. (저장 중인 파일을 읽지 않도록) */
    private static void awaitWrites() {
        try {
            // An empty task finishes only after every task queued before it, because the executor
            // has one thread and a FIFO queue; saves submitted later are not waited for.
            writer.submit(() -> {}).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------- Mojang ----------------

    /**
     * Mojang 계정 이름을 조회합니다.
     *
     * @return 계정이 없으면 null, 조회 실패 시 {@link MojangProfile#ERROR_CODE}, 그 외 계정 uuid
     */
    public static CompletableFuture<String> findMojangUUID(String name) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                String address = System.getProperty("rpgsharp.mojangProfileUrl", DEFAULT_MOJANG_PROFILE_URL);
                // The name is appended to the base address without encoding.
                HttpURLConnection connection = (HttpURLConnection) new URL(address + name).openConnection();
                // Connecting and reading are each limited to 5000 ms.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                int code = connection.getResponseCode();
                // Both 204 and 404 mean no such account and give null; any other code except 200,
                // such as 500, gives ERROR_CODE.
                if (code == 204 || code == 404) return null;
                if (code != 200) return MojangProfile.ERROR_CODE;
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                }
                // An empty 200 body is also treated as no account.
                if (body.isEmpty()) return null;
                MojangProfile profile = FileUtil.getDefaultGson().fromJson(body, MojangProfile.class);
                // Only the profile's id is returned, so the future holds the uuid string.
                return profile == null ? null : profile.getId();
            } catch (Exception e) {
                // Any thrown failure, including a timeout, an unreachable host or malformed JSON,
                // maps to ERROR_CODE instead of failing the future.
                return MojangProfile.ERROR_CODE;
            }
        });
    }

    public static CompletableFuture<String> checkMojangName(String name) {
        return findMojangUUID(name);
    }

    public static CompletableFuture<String> findUUIDAtMojang(String name) {
        return findMojangUUID(name);
    }
}
