/*
 * Handles the character command, which returns a player to character selection. After a
 * player-only check it fires a cancellable CharacterCommandEvent. If a character is active, it
 * fires CharacterQuitEvent, saves the user and the character, unregisters the character, clears
 * the inventory and reports the quit over the socket client. The player is then teleported to the
 * configured selection location and the selection GUI is opened.
 */
package com.hj.rpgsharp.rpg.plugins.character.command;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterCommandEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.character.CharacterQuitEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.objects.RPGUserLoader;
import com.hj.rpgsharp.rpg.plugins.character.gui.CharacterSelectGui;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CharacterCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
		// Console and other non-player senders get false, which Bukkit treats as a failed command.
		if(!(commandSender instanceof Player)) return false;
		Player player = (Player) commandSender;
		String uuid = PlayerUtil.getUUID(player);
		// This is null when the player has no active character; the event and the quit block below
		// both accept that case.
		RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(uuid);

		CharacterCommandEvent characterCommandEvent = new CharacterCommandEvent(player, rpgPlayer);
		Bukkit.getPluginManager().callEvent(characterCommandEvent);
		// A cancelling listener stops everything that follows, including the teleport and the
		// selection GUI.
		if (characterCommandEvent.isCancelled()) return false;

		if(rpgPlayer != null) {
			CharacterQuitEvent characterQuitEvent = new CharacterQuitEvent(rpgPlayer);
			Bukkit.getPluginManager().callEvent(characterQuitEvent);

			// Both records are written before unregister, while the character is still registered.
			RPGUserLoader.getRPGUser(uuid).write();
			rpgPlayer.write(true);

			rpgPlayer.unregister();
			player.getInventory().clear();
			// The nickname is read before removeOnline, and the socket payload joins it to the
			// uuid with a semicolon, for example Hero;<uuid>.
			String nickname = rpgPlayer.getNickname();
			PlayerUtil.removeOnline(rpgPlayer);
			RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.CHARACTER_QUIT, nickname + ";" + uuid);
		}

		player.teleport(PluginConfig.getInstance().characterSelectLocation);

		CharacterSelectGui.open(player);
		return true;
	}
}
