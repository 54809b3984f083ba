package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.cryptomorin.xseries.XSound;
import com.cryptomorin.xseries.particles.XParticle;
import com.google.common.util.concurrent.AtomicDouble;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;

import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerUtil {
    /**
     * Character names and UUID strings share this one case-insensitive set, so "Steve" and "steve"
     * are one entry. Adding an existing key does nothing, and one removal of any casing drops it.
     */
    private static final Set<String> onlines =
            new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * Returns the live set rather than a copy, so changes made by callers affect every isOnline
     * check.
     */
    public static Set<String> getOnlineCharacters() {
        return onlines;
    }

    public static void addOnline(String characterName, UUID uuid) {
        addOnline(characterName, uuid.toString());
    }

    /**
     * Each player takes two entries, name and UUID, and removeOnline drops both.
     */
    public static void addOnline(String characterName, String uuid) {
        onlines.add(characterName);
        onlines.add(uuid);
    }

    public static void addOnline(RPGPlayer rpgPlayer) {
        onlines.add(rpgPlayer.getNickname());
        onlines.add(rpgPlayer.getUUID());
    }

    public static void removeOnline(RPGPlayer rpgPlayer) {
        onlines.remove(rpgPlayer.getNickname());
        onlines.remove(rpgPlayer.getUUID());
    }

    public static void removeOnline(String characterName, UUID uuid) {
        removeOnline(characterName, uuid.toString());
    }

    public static void removeOnline(String characterName, String uuid) {
        onlines.remove(characterName);
        onlines.remove(uuid);
    }

    /**
     * 유저의 UUID 를 가져옵니다.
     * @param player 플레이어
     * @return UUID
     */
    public static String getUUID(Player player) {
        return player.getUniqueId().toString();
    }

    /**
     * 유저의 UUID 를 가져옵니다.
     * @param playerName 플레이어 닉네임
     * @return 성공할경우 UUID 를 반환합니다.
     */
    public static String getUUID(String playerName) {
        // The player must be online by this name; otherwise Bukkit.getPlayer gives null and this
        // line throws.
        return Bukkit.getPlayer(playerName).getUniqueId().toString();
    }

    /**
     * uuid 로 플레이어를 찾습니다.
     * @param uuid uuid
     * @return 존재하는 플레이어
     */
    public static Player getPlayer(String uuid) {
        // A malformed UUID string throws IllegalArgumentException; a valid UUID of an offline
        // player gives null.
        return Bukkit.getPlayer(UUID.fromString(uuid));
    }

    /**
     * 닉네임으로 플레이어를 찾습니다.
     * @param nickname 닉네임
     * @return 아무로그인 플레이어가 없을경우 null 을 반환합니다.
     */
    public static Player getPlayer(Object nickname) {
        // Only loaded RPG players are searched, by nickname ignoring case; the first match wins.
        return RPGPlayerLoader.getOnlineRPGPlayers().stream()
                .filter(p -> p.getNickname().equalsIgnoreCase(nickname.toString()))
                .findFirst()
                .map(RPGPlayer::toPlayer)
                .orElse(null);
    }


    /**
     * 플레이어의 이름을 가져옵니다.
     * @param uuid 플레이어의 uuid
     * @return 플레이어의 이름
     */
    public static String getName(String uuid) {
        // The UUID must belong to an online player, or getPlayer returns null and this throws.
        return getPlayer(uuid).getName();
    }

    /**
     * 플레이어에 소리를 재생합니다
     * @param entity 엔터티
     * @param sound 소리
     * @param volume 음량
     * @param pitch 음조
     */
    public static void playSound(Entity entity, Sound sound, float volume,
                                 float pitch) {
        playSound(entity, sound.name(), volume, pitch);
    }

    /**
     * 플레이어에 소리를 재생합니다
     * @param entity 엔터티
     * @param sound 소리
     * @param volume 음량
     * @param pitch 음조
     */
    public static void playSound(Entity entity, String sound, float volume,
                                 float pitch) {
        // Accepts dotted or spaced names, e.g. "block.note pling" becomes "BLOCK_NOTE_PLING". An
        // unknown name plays nothing and raises no error.
        sound = sound.replace(".", "_").replace(" ", "_").toUpperCase();

        Optional<XSound> soundOptional = XSound.matchXSound(sound);
        if (!soundOptional.isPresent()) return;

        XSound xSound = soundOptional.get();

        xSound.play(entity, volume, pitch);
    }

    public static double getDgree(double angle) {
        // Converts degrees to radians, e.g. 180 gives π and 90 gives π/2.
        return (angle * Math.PI) / 180;
    }

    /**
     * 현재 장소에 파티클을 그립니다.
     * @param loc 장소
     * @param radius 반경 (반지름)
     */
    public static void drawEffect(Location loc, double radius) {
        Location tempLoc = loc.clone();

        // Draws 24 flame points, one every 15 degrees, on a flat circle at the location's height.
        for (double i = 0; i < 360; i += 15) {
            double x = tempLoc.getX() + (radius * Math.cos(getDgree(i)));
            double z = tempLoc.getZ() + (radius * Math.sin(getDgree(i)));
           loc.getWorld().spawnParticle(XParticle.getParticle("FLAME"), x,
                    tempLoc.getY(), z, 0, 0, 0, 0);
        }
    }

    /**
     * 파티클을 그리고 소리를 재생합니다, 스케줄링 작업입니다.
     * @param player 플레이어
     * @param location 장소
     * @return 스케줄 아이디, 취소시 필요합니다
     */
    public static int drawScan(Entity player, Location location) {
        // The lambda can only capture an effectively final variable, so the rising height lives in
        // this holder across runs.
        AtomicDouble y = new AtomicDouble(0D);

        // Runs every 5 ticks starting at once and rises 0.25 per run, one block per 20 ticks. It
        // never stops itself, so the caller must cancel it with the returned id.
        return Bukkit.getScheduler().scheduleSyncRepeatingTask(RPGSharpPlugin.getInstance(), () -> {
            Location tempLoc = location.clone().add(0.0D, y.get(), 0.0D);
            drawEffect(tempLoc, 1.0D);
            playSound(player, "BLOCK_NOTE_PLING", 0.7F, 0.374568F);
            y.addAndGet(0.25D);

        }, 0L, 5L);
    }

    /**
     * 파티클을 그립니다, 스케줄링 작업입니다.
     * @param location 장소
     * @return 스케줄 아이디, 취소시 필요합니다
     */
    public static int drawEffect2(Location location) {
        // Every 20 ticks this draws widening rings from radius 0.1 up to about 1.0, each 0.1
        // higher, then narrowing rings from 0.9 starting at height 1.1. It is never cancelled
        // here.
        return Bukkit.getScheduler().scheduleSyncRepeatingTask(RPGSharpPlugin.getInstance(), () -> {
            double y = 0.1D;
            for (double radius = 0.1D; radius <= 1.0D; radius += 0.1D) {
                Location tempLoc = location.clone().add(0.0D, y, 0.0D);
                drawEffect(tempLoc, radius);
                y += 0.1D;
            }
            y = 0.1D;
            for (double radius = 0.9D; radius >= 0.1D; radius -= 0.1D) {
                Location tempLoc = location.clone().add(0.0D, 1.0D + y, 0.0D);
                drawEffect(tempLoc, radius);
                y += 0.1D;
            }
        }, 0L, 20L);
    }

    /**
     * 인벤토리가 가득찬지 확인합니다
     * @param player 플레이어
     * @return 꽉찾을경우 true 를 리턴합니다
     */
    public static boolean isFullInventory(Player player) {
        // Counts occupied storage slots only, not stack amounts, so a slot with one item counts as
        // full.
        final int size = 36;
        int itemCount = 0;

        for (ItemStack item : player.getInventory().getStorageContents()) {
            if (item != null) itemCount++;
        }
        return (itemCount >= size);
    }

    /**
     * 플레이어가 서버에 접속 중인지 확인합니다.
     * @param uuid 유저분의 UUID
     * @return 접속 중인 경우 true
     */
    public static boolean isOnline(UUID uuid) {
        // The registry is checked first; loaded RPG players are scanned, ignoring case, only when
        // it misses.
        return onlines.contains(uuid.toString()) || RPGPlayerLoader.getOnlineRPGPlayers().stream()
                .anyMatch(p -> p.getUUID().equalsIgnoreCase(uuid.toString()));
    }

    /**
     * 플레이어가 서버에 접속 중인지 확인합니다.
     * @param characterName 닉네임
     * @return 접속 중인 경우 true
     */
    public static boolean isOnline(String characterName) {
        return onlines.contains(characterName) || RPGPlayerLoader.getOnlineRPGPlayers().stream()
                .anyMatch(p -> p.getNickname().equalsIgnoreCase(characterName));
    }

    /**
     * 두 플레이어가 존 거리에 있는지 확인합니다
     * @param player1 플레이어 1
     * @param player2 플레이어 2
     * @return 지정 된 거리 내에 있을경우 true 를 반환합니다.
     */
    public static boolean isDistance(Player player1, Player player2) {
        // Location.distance throws across worlds, so different world names return false before it
        // is reached.
        if (!player1.getLocation().getWorld().getName().equals(player2.getLocation().getWorld().getName())) return false;
        // The distance is truncated, so with a share distance of 5, 4.9 counts and 5.0 does not.
        return ((int)player2.getLocation().distance(player1.getLocation())) < PluginConfig.getInstance().partyShareDistance;
    }

}
