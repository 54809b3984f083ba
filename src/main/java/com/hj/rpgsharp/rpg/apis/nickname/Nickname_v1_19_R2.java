/*
 * Renames a player on v1_19_R2 servers, using ClientboundPlayerInfoUpdatePacket for the client
 * refresh. setPlayerName fetches the GameProfile reflectively through fD and writes the
 * color-stripped name into its private name field. reloadPlayer builds two packets from the
 * handle, with actions a.b and then a.a, and sends them to every online player before hiding and
 * showing the renamed player. The rename must run first for the packets to include it.
 */
package com.hj.rpgsharp.rpg.apis.nickname;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.level.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_19_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Nickname_v1_19_R2 implements NicknameAPI {
    /**
     * A failing getGameProfile throws out of this method, while a missing or locked name field is
     * silently skipped.
     */
    @Override
    public void setPlayerName(Player player, String name) {
        GameProfile gameProfile = getGameProfile(((CraftPlayer)player).getHandle());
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
        // The two packets are built once outside the loop and the same objects are reused for each
        // viewer, in the order a.b then a.a.
        ClientboundPlayerInfoUpdatePacket packet1 = new ClientboundPlayerInfoUpdatePacket(ClientboundPlayerInfoUpdatePacket.a.b, entityPlayer);
        ClientboundPlayerInfoUpdatePacket packet2 = new ClientboundPlayerInfoUpdatePacket(ClientboundPlayerInfoUpdatePacket.a.a, entityPlayer);
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            EntityPlayer entityPlayer1 = ((CraftPlayer)onlinePlayer).getHandle();
            entityPlayer1.b.a(packet1);
            entityPlayer1.b.a(packet2);
            onlinePlayer.hidePlayer(JAVA_PLUGIN, player);
            onlinePlayer.showPlayer(JAVA_PLUGIN, player);
        }
    }

    /**
     * Resolves the public method fD on the handle's runtime class at every call. Failures are
     * wrapped unchecked, so they reach the caller of setPlayerName.
     */
    private GameProfile getGameProfile(EntityPlayer entityPlayer) {
        try {
            Class entityPlayerClass = entityPlayer.getClass();
            Method profileMethod = entityPlayerClass.getMethod("fD");
            return (GameProfile) profileMethod.invoke(entityPlayer);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
