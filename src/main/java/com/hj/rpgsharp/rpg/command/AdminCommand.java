/*
 * Runs an op-only admin command with reload, db load, db save and update subcommands, and supplies
 * tab completion for it. reload closes online players' inventories, reloads configs, pushes each
 * guild to the socket server and writes it, reloads message enums and rereads every feature
 * plugin, then fires RPGSharpReloadEvent. db load inserts each JSON file from the data folder's
 * Database/<collection> directory on a worker thread. db save downloads the whole collection
 * asynchronously and writes one pretty-printed file per document, named by a chosen key.
 */
package com.hj.rpgsharp.rpg.command;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hj.rpgsharp.ConfigLoader;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.UpdateCommand;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.CharacterMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.FriendMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.GuildMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.HostEventMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.MailMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.PartyMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.QuestMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.RPGItemMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.SkillMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.TitleMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.UpgradeMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGSharpReloadEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.DBCollection;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;
import com.hj.rpgsharp.rpg.loader.CustomExpLoader;
import com.hj.rpgsharp.rpg.objects.ChatConfig;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.chest.ChestPlugin;
import com.hj.rpgsharp.rpg.plugins.stat.StatPlugin;
import com.hj.rpgsharp.rpg.plugins.quest.QuestPlugin;
import com.hj.rpgsharp.rpg.plugins.equipment.EquipmentPlugin;
import com.hj.rpgsharp.rpg.plugins.rpgitem.RpgItemPlugin;
import com.hj.rpgsharp.rpg.plugins.shop.ShopPlugin;
import com.hj.rpgsharp.rpg.plugins.guild.GuildPlugin;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildLoader;
import com.hj.rpgsharp.rpg.plugins.party.PartyPlugin;
import com.hj.rpgsharp.rpg.plugins.skill.SkillPlugin;
import com.hj.rpgsharp.rpg.plugins.monster.MonsterPlugin;
import com.hj.rpgsharp.rpg.plugins.friend.FriendPlugin;
import com.hj.rpgsharp.rpg.plugins.postbox.PostboxPlugin;
import com.hj.rpgsharp.rpg.plugins.upgrade.UpgradePlugin;
import com.hj.rpgsharp.rpg.plugins.character.CharacterPlugin;
import com.hj.rpgsharp.rpg.plugins.area.AreaPlugin;
import com.hj.rpgsharp.rpg.plugins.hostevent.HostEventPlugin;
import com.hj.rpgsharp.rpg.plugins.mailbox.MailboxPlugin;
import com.hj.rpgsharp.rpg.plugins.title.TitlePlugin;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class AdminCommand implements CommandExecutor, TabCompleter {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String s, String[] strings) {
		// Returning false makes Bukkit show the command's usage text, so non-ops get usage instead
		// of a result.
		if(!sender.isOp()) {
			return false;
		}
		String usage = "/"+command.getName();

		// With no arguments, lists the subcommands and reports failure.
		if(strings.length==0) {
			sender.sendMessage(usage+" reload");
			sender.sendMessage(usage+" db load");
			sender.sendMessage(usage+" db save");
			sender.sendMessage(usage+" update");
			return false;
		}
		
		// The subcommand is matched case-insensitively; unknown names fall through to the final
		// return false.
		switch(strings[0].toLowerCase()){
			case "reload":
				// Closing each inventory fires InventoryCloseEvent, so the anvil listener also
				// drops any open anvil entries before data is reloaded.
				RPGPlayerLoader.getOnlineRPGPlayers().forEach((rpgPlayer)->{
					Player player = rpgPlayer.toPlayer();
					player.closeInventory();
				});
				ConfigLoader.loadConfig();
				CustomExpLoader.loadCustomExp();
				CharacterLoader.loadCharacters();
				ChatConfig.getInstance().reload();
				// Each guild is sent as GUILD_REFRESH JSON over the socket client, then written
				// with write(true).
				GuildLoader.getGuilds().forEach((guild -> {
					RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.GUILD_REFRESH, FileUtil.toJson(guild));
					guild.write(true);
				}));
				this.reloadMessages();

				(new ChestPlugin()).readAll();
				(new StatPlugin()).readAll();
				(new QuestPlugin()).readAll();
				(new EquipmentPlugin()).readAll();
				(new RpgItemPlugin()).readAll();
				(new ShopPlugin()).readAll();
				(new GuildPlugin()).readAll();
				(new PartyPlugin()).readAll();
				(new SkillPlugin()).readAll();
				(new MonsterPlugin()).readAll();
				(new FriendPlugin()).readAll();
				(new PostboxPlugin()).readAll();
				(new UpgradePlugin()).readAll();
				(new CharacterPlugin()).readAll();
				(new AreaPlugin()).readAll();
				(new HostEventPlugin()).readAll();
				(new MailboxPlugin()).readAll();
				(new TitlePlugin()).readAll();
				// Runs after every plugin's readAll, so the item refresh sees the reloaded data;
				// the reload event fires last.
				RPGItemLoader.updateAll();
				RPGSharpReloadEvent reloadEvent = new RPGSharpReloadEvent();
				Bukkit.getPluginManager().callEvent(reloadEvent);
				sender.sendMessage("리로드 완료");
				return true;
			case "db":
				// "db" alone prints help for both actions.
				if(strings.length<2) {
					sender.sendMessage(usage+" db load <컬렉션 명>");
					sender.sendMessage(usage+" db save <컬렉션 명> <저장될 이름 (json key)>");
					sender.sendMessage("저장 키는은 저장될 파일 이름에 영향을 받습니다.");
					return false;
				}

				switch (strings[1].toLowerCase()) {
					case "load": {
						if (strings.length < 3){
							sender.sendMessage(usage + " db load <컬렉션 명>");
							return false;
						}

						String collectionName = strings[2];
						// listFiles returns null when the path is missing or not a directory,
						// which is reported to the sender.
						File file = new File(RPGSharpPlugin.getInstance().getDataFolderPath() + "/Database/" +  collectionName);
						File[] files = file.listFiles();
						if (files == null) {
							sender.sendMessage(collectionName + " - 폴더를 찾을 수 없습니다.");
							return false;
						}
						RPGSharpDB rpgSharpDB = RPGSharpDB.getRPGSharpDB(collectionName);

						RPGSharpPlugin.getPluginLogger().log(Level.INFO, collectionName + " - " + files.length + "개의 데이터가 로드중입니다.. 서버를 종료하지 마세요.");

						// Only one task is submitted, so all files are inserted in order on a
						// single worker thread while the command returns at once.
						ExecutorService service = Executors.newFixedThreadPool(6);
						service.execute(()->{
							// count is the 1-based number of the current insert and q counts
							// inserts since the last report. With 250 files, progress lines follow
							// the 100th and 200th inserts and the completion line the 250th.
							int count = 1, q = 0;
							for(File f : Objects.requireNonNull(files)){
								String json = FileUtil.toJson(f);

								// A null read skips the file before count or q advance, so count
								// follows inserted files only.
								if(json == null)
									continue;

								rpgSharpDB.insertOne(RPGSharpDB.toDocument(json));

								if(++q == 100) {
									sender.sendMessage(collectionName + " - " +NumberUtil.decimalFormat(NumberUtil.getPercentage(count,files.length), 1)+"%");
									q=0;
								}

								if(count>=files.length) {
									sender.sendMessage("§b[MongoDB] §f: §a"+ collectionName + " complete!");
								}
								count++;
							}
						});
						return true;
					}
					case "save": {
						// save needs both a collection name and the key used for file names.
						if (strings.length < 4){
							sender.sendMessage(usage + " db save <컬렉션 명> <저장될 이름 (json key)>");
							return false;
						}

						String collectionName = strings[2];
						RPGSharpDB rpgSharpDB = RPGSharpDB.getRPGSharpDB(collectionName);
						String folderPath = RPGSharpPlugin.getInstance().getDataFolderPath() + "/Database/" + collectionName;
						// The value of this JSON field in each document becomes that document's
						// file name.
						String key = strings[3];

						Gson gson = FileUtil.getPrettyPrintGson();

						sender.sendMessage(collectionName + "컬렉션 불러오는 중..");
						sender.sendMessage(collectionName + " 크기에 따라 시간이 걸릴 수 있습니다.");

						// Runs on the common fork-join pool; the command returns true before any
						// document is read, and messages are sent from that thread.
						CompletableFuture.runAsync(() -> {
							List<Document> list = rpgSharpDB.downloadAll();
							sender.sendMessage(collectionName + " - " + list.size() + "개의 데이터가 저장중입니다.. 서버를 종료하지 마세요.");

							int count = 1, q = 0;
							for (Document doc : list) {
								JsonObject jsonObject = FileUtil.read(RPGSharpDB.toJson(doc));
								// MongoDB's _id field is dropped so it does not reach the written
								// file.
								jsonObject.remove("_id");
								// Documents where the key is missing or JSON null are skipped with
								// a message to the sender.
								if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull()) {
									String fileName = jsonObject.get(key).getAsString();

									String json = gson.toJson(jsonObject);
									// Documents sharing a key value write to the same path, and
									// the later one overwrites the earlier.
									FileUtil.write(new File(folderPath + "/" + fileName + ".json"), json);
								} else {
									sender.sendMessage(collectionName + " - " + key + " 키가 없는 데이터를 건너뜁니다.");
								}

								if (++q == 100) {
									sender.sendMessage(collectionName + " - " + NumberUtil.decimalFormat(NumberUtil.getPercentage(count, list.size()), 1) + "%");
									q = 0;
								}

								// There is no skip before this check, so the completion message
								// follows the last document even when some were skipped.
								if (count >= list.size()) {
									sender.sendMessage("§b[MongoDB] §f: §a" + collectionName + " save complete!");
									count = 1;
								} else {
									count++;
								}
							}
						});
						return true;
					}
					// Any db action other than load or save reports failure.
					default:
						return false;
				}
			// Hands the sender to UpdateCommand and always reports success.
			case "update":
				(new UpdateCommand()).execute(sender);
				return true;
		}
		return false;
	}

	/**
	 * Calls reload on every constant of each message enum, so cached message text is reread after
	 * configs load.
	 */
	private void reloadMessages() {
		Arrays.stream(CharacterMessage.values()).forEach(CharacterMessage::reload);
		Arrays.stream(FriendMessage.values()).forEach(FriendMessage::reload);
		Arrays.stream(GuildMessage.values()).forEach(GuildMessage::reload);
		Arrays.stream(HostEventMessage.values()).forEach(HostEventMessage::reload);
		Arrays.stream(MailMessage.values()).forEach(MailMessage::reload);
		Arrays.stream(PartyMessage.values()).forEach(PartyMessage::reload);
		Arrays.stream(QuestMessage.values()).forEach(QuestMessage::reload);
		Arrays.stream(RPGItemMessage.values()).forEach(RPGItemMessage::reload);
		Arrays.stream(SkillMessage.values()).forEach(SkillMessage::reload);
		Arrays.stream(TitleMessage.values()).forEach(TitleMessage::reload);
		Arrays.stream(UpgradeMessage.values()).forEach(UpgradeMessage::reload);
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		// First argument: the three subcommands, in the same order for any typed prefix.
		if(args.length==1)
			return Arrays.asList("db", "update","reload");
		if(args[0].equalsIgnoreCase("db")){
			// For db load or db save, every later argument position is offered the known
			// collection names; any other second word is offered the two actions.
			if(args[1].equalsIgnoreCase("load") || args[1].equalsIgnoreCase("save")){
				return new ArrayList<>(DBCollection.getCollections());
			}else{
				return Arrays.asList("load", "save");
			}
		}
		// Returning null lets Bukkit fall back to its default completion, which is online player
		// names.
		return null;
	}
}
