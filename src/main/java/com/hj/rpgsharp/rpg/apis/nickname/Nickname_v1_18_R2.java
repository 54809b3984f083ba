/*
 * Follows the same renaming flow as the v1_12_R1 handler, adapted to v1_18_R2 internals. The
 * GameProfile comes from the handle's fq method, and packets are passed to a on the handle's field
 * b. Running setPlayerName before reloadPlayer lets the rebuilt packets see the changed profile.
 */
package com.hj.rpgsharp.rpg.apis.nickname;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;

import net.minecraft.network.protocol.game.PacketPlayOutPlayerInfo;
import net.minecraft.server.level.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_18_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Nickname_v1_18_R2 implements NicknameAPI {
    /**
     * Reflection errors on the name field are swallowed, which leaves the previous name unchanged.
     */
    @Override
    public void setPlayerName(Player player, String name) {
        GameProfile gameProfile = ((CraftPlayer)player).getHandle().fq();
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
        // A fresh pair of packets is built for each viewer, the one with action constant b sent
        // before the one with a. Each viewer then hides and shows the player, the renamed player
        // included.
        Bukkit.getOnlinePlayers().forEach(all -> {
            ((CraftPlayer)all).getHandle().b.a(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.b, entityPlayer));
            ((CraftPlayer)all).getHandle().b.a(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.a, entityPlayer));
            all.hidePlayer(JAVA_PLUGIN, player);
            all.showPlayer(JAVA_PLUGIN, player);
        });
    }
}
