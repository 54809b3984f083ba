/*
 * Account-level record keyed by a UUID string, holding character nicknames, the character slot
 * limit, the last joined character and a default name. The character objects themselves are a
 * cache loaded on demand, from the document database when RPGSharpDB.isUse() is true, otherwise
 * from one file per character in a per-UUID folder. register and unregister add or remove this
 * user in RPGUserLoader's shared map, and write hands persistence to CharacterLoader.
 */
package com.hj.rpgsharp.rpg.objects;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.entity.Player;

public class RPGUser {

    private final String uuid;
    private String defaultName;
    private final Set<String> characterNames;
    private int maxCharacterSize;

    private String lastJoinCharacter;

    /**
     * Marked transient, so serializers that honor it skip the loaded characters; after such a read
     * the field is null, which getCharacters and addCharacter both handle.
     */
    private transient List<RPGPlayer> rpgPlayers;

    public RPGUser(String uuid) {
        this.uuid = uuid;
        this.defaultName = null;
        this.characterNames = new HashSet<>();
        this.rpgPlayers = new ArrayList<>();
        this.lastJoinCharacter = null;
    }

    public String getLastJoinCharacter() {
        return lastJoinCharacter;
    }

    public void setLastJoinCharacter(String lastJoinCharacter) {
        this.lastJoinCharacter = lastJoinCharacter;
    }

    public void register() {
        RPGUserLoader.getMap().put(uuid, this);
    }

    public void unregister() {
        RPGUserLoader.getMap().remove(this.uuid);
    }

    @Nullable
    public Player toPlayer() {
        // UUID.fromString throws IllegalArgumentException if uuid is not a valid UUID; Bukkit
        // returns null for a player who is not online.
        return Bukkit.getPlayer(UUID.fromString(this.uuid));
    }

    @Nullable
    public RPGPlayer toRPGPlayer() {
        return RPGPlayerLoader.getRPGPlayer(this.uuid);
    }

    public List<RPGPlayer> getCharacters() {
        // Reloads on null and also on empty, so a user with no characters goes to storage on every
        // call.
        if (this.rpgPlayers == null || this.rpgPlayers.isEmpty()) this.rpgPlayers = updateCharacters();
        return this.rpgPlayers;
    }

    /**
     * Both branches also add each loaded nickname to characterNames, so this set only grows here
     * and is never cleared.
     */
    public List<RPGPlayer> updateCharacters() {
        List<RPGPlayer> temp = new ArrayList<>();
        if (RPGSharpDB.isUse()) {
            // Fetches every document in the "RPGPlayer" collection whose uuid field equals this
            // user's uuid.
            List<Document> documents = RPGSharpDB.getRPGSharpDB("RPGPlayer").downloadMany("uuid", this.uuid);
            for (Document document : documents) {
                RPGPlayer rpgPlayer = RPGSharpDB.toObject(document, RPGPlayer.class);
                characterNames.add(rpgPlayer.getNickname());
                temp.add(rpgPlayer);
            }
            this.rpgPlayers = temp;
            return temp;
        }
        String path = RPGSharpPlugin.getInstance().getDataFolderPath() + "/Info/Characters/" + this.uuid;
        File[] files = new File(path).listFiles();
        // listFiles returns null when the folder is missing or not a directory; the empty list is
        // then returned without replacing the cached rpgPlayers.
        if (files == null) return temp;
        for (File file : files) {
            RPGPlayer rpgPlayer = FileUtil.read(file, RPGPlayer.class);
            characterNames.add(rpgPlayer.getNickname());
            temp.add(rpgPlayer);
        }
        this.rpgPlayers = temp;
        return temp;
    }

    public String getUUID() {
        return this.uuid;
    }

    public String getDefaultName() {
        return this.defaultName;
    }

    public void setDefaultName(String name) {
        this.defaultName = name;
    }

    public Set<String> getCharacterNames() {
        return characterNames;
    }

    public void addCharacter(RPGPlayer rpgPlayer) {
        this.characterNames.add(rpgPlayer.getNickname());
        // Loading only when null means an empty cache is appended to directly rather than reloaded
        // first.
        if (this.rpgPlayers == null) this.rpgPlayers = updateCharacters();
        this.rpgPlayers.add(rpgPlayer);
    }

    public void addCharacter(String characterName) {
        this.characterNames.add(characterName);
    }

    /**
     * Counts stored names, not loaded character objects.
     */
    public int getCharacterSize() {
        return characterNames.size();
    }

    public int getMaxCharacterSize() {
        // Any non-positive stored value, including the default 0 or the 0 that setMaxCharacterSize
        // clamps to, is replaced by the configured first count and kept.
        if (this.maxCharacterSize <= 0) this.maxCharacterSize = PluginConfig.getInstance().firstCharacterCount;
        return this.maxCharacterSize;
    }

    public void setMaxCharacterSize(int maxCharacterSize) {
        // Negative results clamp to 0; for example a limit of 3 minus 5 stores 0, and the next
        // getMaxCharacterSize call returns firstCharacterCount.
        if (maxCharacterSize <= 0) maxCharacterSize = 0;
        this.maxCharacterSize = maxCharacterSize;
    }

    public void addMaxCharacterSize(int size) {
        setMaxCharacterSize(getMaxCharacterSize() + size);
    }

    public void removeMaxCharacterSize(int size) {
        setMaxCharacterSize(getMaxCharacterSize() - size);
    }

    public void write() {
        write(false);
    }

    public void write(boolean sync) {
        CharacterLoader.writeUser(this, sync);
    }

    public File getFile() {
        // Path is CharacterLoader.dataDirectory followed by the uuid and ".json".
        return new File(CharacterLoader.dataDirectory + "/" + this.uuid + ".json");
    }

}
