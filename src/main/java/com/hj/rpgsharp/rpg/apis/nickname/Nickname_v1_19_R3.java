/*
 * Renames a player on v1_19_R3 servers, following the same two-step flow as the v1_19_R2 handler.
 * The profile accessor is now fI, and packets go through a PlayerConnection read from the handle's
 * field b. setPlayerName edits the GameProfile in place. reloadPlayer then sends every online
 * client two info packets and hides and re-shows the player, so it should follow the rename.
 */
package com.hj.rpgsharp.rpg.apis.nickname;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.network.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_19_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Nickname_v1_19_R3 implements NicknameAPI {
    /**
     * Color codes are stripped before storing. A failing getGameProfile propagates, but field
     * errors leave the name unchanged without notice.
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
        // Both packets are built once, with actions a.b and then a.a, and shared by every viewer.
        ClientboundPlayerInfoUpdatePacket packet1 = new ClientboundPlayerInfoUpdatePacket(ClientboundPlayerInfoUpdatePacket.a.b, entityPlayer);
        ClientboundPlayerInfoUpdatePacket packet2 = new ClientboundPlayerInfoUpdatePacket(ClientboundPlayerInfoUpdatePacket.a.a, entityPlayer);
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            // The PlayerConnection taken from field b is held in a local so that both packets go
            // through the same connection. Hiding and then showing the player follows for each
            // viewer, the renamed player included.
            PlayerConnection playerConnection = ((CraftPlayer) onlinePlayer).getHandle().b;
            playerConnection.a(packet1);
            playerConnection.a(packet2);
            onlinePlayer.hidePlayer(JAVA_PLUGIN, player);
            onlinePlayer.showPlayer(JAVA_PLUGIN, player);
        }
    }

    /**
     * Looks up the public method fI by name on the handle's runtime class. Any reflection failure
     * becomes an unchecked exception.
     */
    private GameProfile getGameProfile(EntityPlayer entityPlayer) {
        try {
            Class entityPlayerClass = entityPlayer.getClass();
            Method profileMethod = entityPlayerClass.getMethod("fI");
            return (GameProfile) profileMethod.invoke(entityPlayer);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
