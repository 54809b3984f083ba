/*
 * Renames a player as other clients see it by overwriting the name stored in the server-side
 * GameProfile, then pushing fresh player-info packets and a hide/show cycle to every online
 * player. Server members are reached by reflection under fixed short names tied to the v1_20_R2
 * server classes. Call setPlayerName first and reloadPlayer afterwards; the rename alone sends
 * nothing to clients.
 */
package com.hj.rpgsharp.rpg.apis.nickname;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.network.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_20_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

@SuppressWarnings("deprecation")
public class Nickname_v1_20_R2 implements NicknameAPI {
    
    /**
     * Reads the public field "c" from the handle's runtime class as its PlayerConnection, then
     * invokes that connection's one-argument method "b" taking a Packet. Any reflection failure is
     * printed and the packet is dropped, so callers never see an error.
     */
    private void sendPacket(EntityPlayer entityPlayer, Packet<?> packet) {
        Class<?> clz = entityPlayer.getClass();
        try {
            PlayerConnection connection = (PlayerConnection) clz.getField("c").get(entityPlayer);
            Class<?> connectionClz = connection.getClass();
            Method sendPacketMethod = connectionClz.getMethod("b", Packet.class);
            sendPacketMethod.invoke(connection, packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void setPlayerName(Player player, String displayName) {
        // getGameProfile throws RuntimeException if its lookup fails, whereas failures in the
        // field write below are swallowed and leave the name unchanged.
        GameProfile playerProfile = getGameProfile(((CraftPlayer) player).getHandle());
        try {
            Field nameField = playerProfile.getClass().getDeclaredField("name");
            nameField.setAccessible(true);
            // Color codes are stripped before storing, so "§aBob" is stored as "Bob".
            nameField.set(playerProfile, ChatColor.stripColor(displayName));
            nameField.setAccessible(false);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
    }
    
    @Override
    public void reloadPlayer(Player player) {
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        // Both packets are built once from the renamed player's handle and reused for every
        // recipient. They use the action constants a.b and a.a and are sent in that order.
        ClientboundPlayerInfoUpdatePacket play = new ClientboundPlayerInfoUpdatePacket(ClientboundPlayerInfoUpdatePacket.a.b, entityPlayer);
        ClientboundPlayerInfoUpdatePacket show = new ClientboundPlayerInfoUpdatePacket(ClientboundPlayerInfoUpdatePacket.a.a, entityPlayer);
    
        // The loop covers every online player, including the renamed player.
        for (Player p : Bukkit.getOnlinePlayers()) {
            EntityPlayer sendPlayer = ((CraftPlayer) p).getHandle();
            sendPacket(sendPlayer, play);
            sendPacket(sendPlayer, show);
    
            // Hiding and then immediately showing the player makes each viewer receive the player
            // again, now with the changed profile.
            p.hidePlayer(JAVA_PLUGIN, player);
            p.showPlayer(JAVA_PLUGIN, player);
        }
    }
    
    /**
     * Invokes the no-argument method "fQ" on the handle's runtime class and casts the result to
     * GameProfile; reflection failures are rethrown unchecked.
     */
    private GameProfile getGameProfile(EntityPlayer entityPlayer) {
        try { return (GameProfile) entityPlayer.getClass().getMethod("fQ").invoke(entityPlayer); } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
    
}
