/*
 * Handles the player's path into and out of a character. On join the inventory is emptied, and the
 * user record is loaded, registered and saved. An RPGJoinSelectEvent then lets other listeners
 * stop the flow; otherwise the last played character is selected, or the player is sent to the
 * character selection GUI. On quit the character is saved, unregistered, removed from the online
 * list and announced over the socket, then the user record is saved and unregistered.
 */
package com.hj.rpgsharp.rpg.listener;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.BukkitVersion;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGJoinSelectEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterQuitEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketClient;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.CharacterUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.objects.RPGUser;
import com.hj.rpgsharp.rpg.objects.RPGUserLoader;
import com.hj.rpgsharp.rpg.plugins.character.gui.CharacterSelectGui;
import com.hj.rpgsharp.PluginConfig;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitListener implements Listener {

    /**
     * LOWEST priority runs this before other join listeners, so they see an inventory that is
     * already empty.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        player.getInventory().clear();
        String uuid = player.getUniqueId().toString();

        // When the database is in use, loading waits 45 ticks, about 2.25 seconds at 20 ticks per
        // second; the delayed task checks again that the player is still online.
        if (RPGSharpDB.isUse()) {
            Bukkit.getScheduler().runTaskLater(RPGSharpPlugin.getInstance(), () -> loadAndSelectUser(player, uuid), 45L);
            return;
        }
        loadAndSelectUser(player, uuid);
    }

    /**
     * HIGHEST priority runs after other quit listeners, so they still find the character and user
     * registered.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onQuit(PlayerQuitEvent event) {
        String    uuid       = PlayerUtil.getUUID(event.getPlayer());
        RPGPlayer rpgPlayer  = RPGPlayerLoader.getRPGPlayer(uuid);
        RPGUser   rpgUser    = RPGUserLoader.getRPGUser(uuid);

        if (rpgPlayer != null) {
            // The quit event fires before write and unregister, so any change a listener makes to
            // the character is still saved.
            CharacterQuitEvent characterQuitEvent = new CharacterQuitEvent(rpgPlayer);
            Bukkit.getPluginManager().callEvent(characterQuitEvent);

            rpgPlayer.write();
            rpgPlayer.unregister();
            String nickname = rpgPlayer.getNickname();

            PlayerUtil.removeOnline(rpgPlayer);

            SocketClient socketClient = RPGSharpPlugin.getInstance().getSocketClient();
            // The quit is announced over the socket as "nickname;uuid".
            socketClient.send(SocketType.CHARACTER_QUIT, nickname + ";" + uuid);
        }

        if (rpgUser != null) {
            rpgUser.write();
            rpgUser.unregister();
        }
    }

    private void loadAndSelectUser(Player player, String uuid) {
        // Covers the delayed path, where the player may have left during the 45-tick wait.
        if (!player.isOnline()) return;

        // If loadUser returns null, or returns a user with no characters while a JSON file exists,
        // the JSON file in the user folder is read instead; a new RPGUser is created only when
        // there is no file.
        RPGUser rpgUser = CharacterLoader.loadUser(uuid, true);

        if (rpgUser == null) {
            File file = new File(CharacterLoader.userFolder + "/" + uuid + ".json");
            rpgUser = file.exists() ? FileUtil.read(file, RPGUser.class) : new RPGUser(uuid);
        } else if (rpgUser.getCharacterNames().isEmpty() && new File(CharacterLoader.userFolder + "/" + uuid + ".json").exists()) {
            rpgUser = FileUtil.read(new File(CharacterLoader.userFolder + "/" + uuid + ".json"), RPGUser.class);
        }

        // The account name is refreshed on every join, and the characters are updated before the
        // user is registered and written.
        rpgUser.setDefaultName(player.getName());
        rpgUser.updateCharacters();
        rpgUser.register();
        rpgUser.write(true);

        RPGJoinSelectEvent rpgJoinSelectEvent = new RPGJoinSelectEvent(player, rpgUser);

        Bukkit.getPluginManager().callEvent(rpgJoinSelectEvent);
        // A cancelled select event leaves the user registered with no character selected and skips
        // the teleport and GUI.
        if (rpgJoinSelectEvent.isCancelled()) return;

        RPGUser finalRpgUser = rpgUser;
        String  lastJoin     = rpgUser.getLastJoinCharacter();
        RPGSharpPlugin rpgSharp  = RPGSharpPlugin.getInstance();
        // On 1.12 R1 or CatServer both branches wait 10 ticks and check presence again; on other
        // servers they run at once.
        boolean specialVersion = RPGSharpPlugin.bukkitVersion == BukkitVersion.V_1_12_R1;

            if (lastJoin != null) {
                if (specialVersion || rpgSharp.isCatServer()) {
                    Bukkit.getScheduler().runTaskLater(rpgSharp, () -> {
                        if (isPlayerStillOnline(player, finalRpgUser)) CharacterUtil.selectCharacter(player, lastJoin);
                        return;
                    }, 10L);

                    return;
                }
                CharacterUtil.selectCharacter(player, lastJoin);
            } else {
                if (specialVersion || rpgSharp.isCatServer()) {
                    Bukkit.getScheduler().runTaskLater(rpgSharp, () -> {
                        if (isPlayerStillOnline(player, finalRpgUser)) {
                            player.teleport(PluginConfig.getInstance().characterSelectLocation);
                            CharacterSelectGui.open(player);
                        }
                        return;
                    }, 10L);

                    return;
                }
                player.teleport(PluginConfig.getInstance().characterSelectLocation);
                CharacterSelectGui.open(player);
            }

    }

    /**
     * Returns true if the player is online; otherwise it unregisters the user registered at join,
     * so the record does not stay behind after an early quit.
     */
    private boolean isPlayerStillOnline(Player player, RPGUser rpgUser) {
        if (player.isOnline()) return true;

        rpgUser.unregister();
        return false;
    }

}
