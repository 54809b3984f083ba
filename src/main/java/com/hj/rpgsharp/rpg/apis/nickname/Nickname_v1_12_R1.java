/*
 * Renames a player on v1_12_R1 servers and pushes the change to everyone online. setPlayerName
 * writes the color-stripped name into the private name field of the player's GameProfile.
 * reloadPlayer builds its info packets from the player's handle at call time, so running it after
 * setPlayerName lets them carry the new name.
 */
package com.hj.rpgsharp.rpg.apis.nickname;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;

import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.PacketPlayOutPlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Nickname_v1_12_R1 implements NicknameAPI {
    /**
     * If the field is missing or not accessible, the exception is swallowed and the old name stays
     * in place.
     */
    @Override
    public void setPlayerName(Player player, String name) {
        GameProfile gameProfile = ((CraftPlayer)player).getHandle().getProfile();
        try {
            Field field = gameProfile.getClass().getDeclaredField("name");
            field.setAccessible(true);
            field.set(gameProfile, ChatColor.stripColor(name));
            field.setAccessible(false);
        } catch (NoSuchFieldException | IllegalAccessException ignored) { }
    }
    @Override
    public void reloadPlayer(Player player) {
        EntityPlayer entityPlayer = ((CraftPlayer)player).getHandle();
        // The loop also covers the renamed player. Each viewer gets REMOVE_PLAYER before
        // ADD_PLAYER, and hiding then showing makes its client drop and recreate the player's
        // entity.
        Bukkit.getOnlinePlayers().forEach(all -> {
            ((CraftPlayer)all).getHandle().playerConnection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, entityPlayer));
            ((CraftPlayer)all).getHandle().playerConnection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer));
            all.hidePlayer(JAVA_PLUGIN, player);
            all.showPlayer(JAVA_PLUGIN, player);
        });
    }
}
