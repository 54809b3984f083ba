/*
 * Static facade that hands out the plugin's sub-APIs, settings flags and server version. Most
 * members ask the RPGSharpPlugin singleton on each call, so results reflect what that instance
 * holds at the moment. The version getters instead read the static field
 * RPGSharpPlugin.bukkitVersion, and the Mojang UUID lookup goes to CharacterLoader. getDateFormat
 * returns a fixed pattern, and getClassNames lists the class names inside a jar.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.anvil.AnvilAPI;
import com.hj.rpgsharp.rpg.apis.hexconverter.HexColorConverterAPI;
import com.hj.rpgsharp.rpg.apis.nbttag.NBTTagAPI;
import com.hj.rpgsharp.rpg.apis.nickname.NicknameAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketClient;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.plugin.Plugin;

public class RPGSharpAPI {
    /**
     * Every member is static, so no instance is needed.
     */
    public RPGSharpAPI() {
    }

    public static GuildAPI getGuildAPI() {
        return RPGSharpPlugin.getInstance().getGuildAPI();
    }

    public static JobAPI getJobAPI() {
        return RPGSharpPlugin.getInstance().getJobAPI();
    }

    public static PartyAPI getPartyAPI() {
        return RPGSharpPlugin.getInstance().getPartyAPI();
    }

    public static QuestAPI getQuestAPI() {
        return RPGSharpPlugin.getInstance().getQuestAPI();
    }

    public static RPGItemAPI getRPGItemAPI() {
        return RPGSharpPlugin.getInstance().getRPGItemAPI();
    }

    public static RPGPlayerAPI getRPGPlayerAPI() {
        return RPGSharpPlugin.getInstance().getRPGPlayerAPI();
    }

    public static StatAPI getStatAPI() {
        return RPGSharpPlugin.getInstance().getStatAPI();
    }

    public static AnvilAPI getAnvilAPI() {
        return RPGSharpPlugin.getInstance().getAnvilAPI();
    }

    public static NicknameAPI getNicknameAPI() {
        return RPGSharpPlugin.getInstance().getNicknameAPI();
    }

    public static NBTTagAPI getNBTTagAPI() {
        return RPGSharpPlugin.getInstance().getNBTTagAPI();
    }

    public static RPGUserAPI getRPGUserAPI() {
        return RPGSharpPlugin.getInstance().getRPGUserAPI();
    }

    public static RPGSkillAPI getRPGSkillAPI() {
        return RPGSharpPlugin.getInstance().getRPGSkillAPI();
    }

    public static HexColorConverterAPI getHexColorConverterAPI() {
        return RPGSharpPlugin.getInstance().getHexColorConverter();
    }

    /**
     * Returns the plugin's isCatServer flag; the method name and the flag name differ.
     */
    public static boolean isModBukkit() {
        return RPGSharpPlugin.getInstance().isCatServer();
    }

    public static boolean isUseDB() {
        return RPGSharpPlugin.getInstance().isDatabaseUse();
    }

    public static boolean isUseBungee() {
        return RPGSharpPlugin.getInstance().isBungeeUse();
    }

    /**
     * Returns the enum constant itself; getBukkitVersion below returns its display string, such as
     * "1.20.2", and throws NullPointerException if the field is still null.
     */
    public static BukkitVersion getBukkitVersion0() {
        return RPGSharpPlugin.bukkitVersion;
    }

    public static String getBukkitVersion() {
        return RPGSharpPlugin.bukkitVersion.toString();
    }

    /**
     * Delegates to CharacterLoader and returns its future without waiting.
     */
    public static CompletableFuture<String> findByUUIDAtMojang(String name) {
        return CharacterLoader.findUUIDAtMojang(name);
    }

    /**
     * Path of the plugin's data folder, as given by Bukkit.
     */
    public static String getDirectory() {
        return getPlugin().getDataFolder().getPath();
    }

    public static Plugin getPlugin() {
        return RPGSharpPlugin.getInstance();
    }

    /**
     * Fixed pattern with fields for year through second, each followed by a Korean unit word.
     */
    public static String getDateFormat() {
        return "yyyy년 MM월 dd일 HH시 mm분 ss초";
    }

    public static SocketClient getSocketClient() {
        return RPGSharpPlugin.getInstance().getSocketClient();
    }

    /**
     * Opens the jar, walks its entries, and keeps those ending in ".class" that start with
     * packageName, removing the package prefix and the suffix. Any failure, such as a missing
     * file, is swallowed and yields the names collected so far, often an empty list.
     */
    public static List<String> getClassNames(File file, String packageName) {
        List<String> classNames = new ArrayList();

        try {
            JarFile jarFile = new JarFile(file);
            Enumeration<JarEntry> e = jarFile.entries();

            while(e.hasMoreElements()) {
                JarEntry je = e.nextElement();
                String entry = je.toString();
                // Jar entry names use '/' separators, so converting them to '.' lets them be
                // compared with a dotted package name.
                entry = entry.replace("/", ".");
                if (entry.endsWith(".class") && entry.startsWith(packageName)) {
                    // With packageName "com.a", the entry "com/a/b/C.class" becomes
                    // "com.a.b.C.class" and then "b.C".
                    classNames.add(entry.replace(packageName + ".", "").replace(".class", ""));
                }
            }

            jarFile.close();
        } catch (Exception ignored) {
        }

        return classNames;
    }
}
