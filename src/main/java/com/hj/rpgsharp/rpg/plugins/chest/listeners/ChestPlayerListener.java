/*
 * Ties each player's chests to the character lifecycle through ChestLoader's two static maps,
 * which key account chests by UUID and character chests by nickname. Creating or loading a
 * character reads or creates both chests and registers them. A character command or a quit saves
 * both and removes them from the maps. saveChests expects both entries to be present, and
 * loadChests always registers the two together.
 */
package com.hj.rpgsharp.rpg.plugins.chest.listeners;

import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterCommandEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterCreateEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterLoadEvent;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.chest.objects.AccountChest;
import com.hj.rpgsharp.rpg.plugins.chest.objects.CharacterChest;
import com.hj.rpgsharp.rpg.plugins.chest.objects.ChestLoader;
import com.hj.rpgsharp.rpg.plugins.chest.storage.ChestPaths;
import com.hj.rpgsharp.rpg.plugins.chest.storage.ChestReader;

import java.io.File;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class ChestPlayerListener implements Listener {
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCharacterCreate(CharacterCreateEvent e) {
        // HIGHEST priority lets other listeners cancel the creation first; if the creation is
        // cancelled, no chests are loaded.
        if (e.isCancelled()) return;
        loadChests(e.getRPGPlayer());
    }

    @EventHandler
    public void onCharacterLoad(CharacterLoadEvent e) {
        loadChests(e.getRPGPlayer());
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCharacterCommand(CharacterCommandEvent e) {
        if (e.isCancelled()) return;
        RPGPlayer rpgPlayer = e.getRPGPlayer();
        if (rpgPlayer == null) return;
        Map<String, AccountChest> chest1 = ChestLoader.accountChest;
        Map<String, CharacterChest> chest2 = ChestLoader.characterChest;
        // If this first check saves, saveChests has already removed both entries, so the nickname
        // check that follows finds nothing and does not save a second time.
        if (chest1.containsKey(rpgPlayer.getUUID()))
            saveChests(rpgPlayer, true);

        if (chest2.containsKey(rpgPlayer.getNickname()))
            saveChests(rpgPlayer, true);

    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        if (rpgPlayer == null) return;
        Map<String, AccountChest> chest1 = ChestLoader.accountChest;
        Map<String, CharacterChest> chest2 = ChestLoader.characterChest;
        if (chest1.containsKey(rpgPlayer.getUUID()))
            closeChests(rpgPlayer);

        if (chest2.containsKey(rpgPlayer.getNickname()))
            closeChests(rpgPlayer);

    }

    /**
     * Loads both chests for the character and registers them, replacing any entries already under
     * the same UUID or nickname. When the database is in use, ChestReader supplies new chests if
     * no row exists. When files are used, missing data is created and saved here instead of being
     * read.
     */
    private void loadChests(RPGPlayer rpgPlayer) {
        String uuid = rpgPlayer.getUUID();
        String nickname = rpgPlayer.getNickname();
        AccountChest accountChest;
        CharacterChest characterChest;
        if (RPGSharpDB.isUse()) {
            accountChest = ChestReader.loadAccountChest(uuid, true);
            characterChest = ChestReader.loadCharacterChest(uuid, nickname, true);
        } else {
            // Only the player's folder is checked, not Account.json inside it, so an existing
            // folder counts as existing account data.
            File accountData = new File(ChestPaths.folder + "/" + uuid + "/");
            File characterData = new File(ChestPaths.folder + "/" + uuid + "/Character/" + nickname + ".json");
            if (accountData.exists() && characterData.exists()) {
                accountChest = ChestReader.loadAccountChest(uuid, false);
                characterChest = ChestReader.loadCharacterChest(uuid, nickname, false);
            } else {
                // If the folder exists but there is no file for this nickname, the character is
                // new on an existing account. Only the character chest is then created and saved
                // before the account chest is read.
                if (accountData.exists()) {
                    characterChest = new CharacterChest(uuid, nickname);
                    characterChest.saveInventory();
                    accountChest = ChestReader.loadAccountChest(uuid, false);
                } else {
                    // If there is no folder yet, the player is new, so the folder is made before
                    // either chest is saved into it.
                    accountData.mkdir();
                    characterChest = new CharacterChest(uuid, nickname);
                    accountChest = new AccountChest(uuid);
                    characterChest.saveInventory();
                    accountChest.saveInventory();
                }
            }
        }
        accountChest.updateInventory();
        characterChest.updateInventory();
        ChestLoader.accountChest.put(uuid, accountChest);
        ChestLoader.characterChest.put(nickname, characterChest);
    }

    private void closeChests(RPGPlayer rpgPlayer) {
        saveChests(rpgPlayer, false);
    }

    /**
     * With close set to true the chests are saved with saveInventory(true), otherwise with
     * saveInventory(). Either way both entries are then removed, so later events find nothing to
     * save until loadChests runs again.
     */
    private void saveChests(RPGPlayer rpgPlayer, boolean close) {
        String player = rpgPlayer.getNickname();
        String uuid = rpgPlayer.getUUID();
        Map<String, AccountChest> chest1 = ChestLoader.accountChest;
        Map<String, CharacterChest> chest2 = ChestLoader.characterChest;
        if (close) {
            chest1.get(uuid).saveInventory(true);
            chest2.get(player).saveInventory(true);
        } else {
            chest1.get(uuid).saveInventory();
            chest2.get(player).saveInventory();
        }
        chest1.remove(uuid);
        chest2.remove(player);
    }
}
