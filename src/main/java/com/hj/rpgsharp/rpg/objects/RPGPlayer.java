/*
 * Holds one game character's persistent state (level, experience, stat levels, job, guild,
 * nickname, inventory snapshot and sub-objects such as equipment, quests and buffs) and links it
 * to the online Bukkit player found by the stored UUID string. Most mutators first fire a
 * cancellable plugin event and change the field only when no listener cancels it. They then push
 * derived values such as the exp bar, max health or walk speed onto the player. Health and speed
 * totals are summed from guild, title, stat points, equipment, buffs and the held weapon.
 * Sub-object fields may be null in loaded data, so callers go through getters that create them on
 * demand, and saving is delegated to CharacterLoader.
 */
package com.hj.rpgsharp.rpg.objects;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.util.ArgsUtil;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGChangeExpEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGChangeJobEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGChangeLevelEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGChangeLevelProgressEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGChangeNicknameEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGLevelUpEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGReloadHPEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGReloadWalkSpeedEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.stat.RPGStatCalculationLevelEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketClient;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.EconomyUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.InventoryUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.Serializer;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;
import com.hj.rpgsharp.rpg.objects.exceptions.NotFoundMaxExp;
import com.hj.rpgsharp.rpg.plugins.character.listeners.NameAnvilListener.NameValidator;
import com.hj.rpgsharp.rpg.plugins.character.objects.JobLoader;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.Equipment;
import com.hj.rpgsharp.rpg.plugins.friend.objects.Friend;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildLoader;
import com.hj.rpgsharp.rpg.plugins.mailbox.objects.RPGMail;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;
import com.hj.rpgsharp.rpg.plugins.party.objects.PlayerPartyLoader;
import com.hj.rpgsharp.rpg.plugins.quest.objects.PlayerQuest;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;
import com.hj.rpgsharp.rpg.plugins.stat.objects.Stat;
import com.hj.rpgsharp.rpg.plugins.stat.objects.StatLoader;

import java.io.File;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RPGPlayer {

	/**
	 * Vanilla base of 20 health points; getAllHp adds every bonus on top of it.
	 */
	private static final double DEFAULT_MAX_HEALTH = 20;

	/**
	 * Walk speed floor, the vanilla default, used both as the base of getAllWalkSpeed and as the
	 * lower clamp; 1 is the largest value Bukkit's setWalkSpeed accepts.
	 */
	private static final float MIN_WALK_SPEED = 0.2f;
	private static final float MAX_WALK_SPEED = 1f;

	/**
	 * UUID of the owning Minecraft account as a string; it keys RPGPlayerLoader's map, the
	 * character folder and equality.
	 */
	private String uuid;
	private String defaultName;
	private String nickname;
	private String job;
	private String guildName;
	/**
	 * Inventory snapshot written by serializeInventory and restored by reloadInventory; it only
	 * changes when serializeInventory runs while the player is online.
	 */
	private String serializeInventory;
	private int level;
	private double exp;
	/**
	 * Experience needed for the next level, copied from CustomExp's level table whenever the level
	 * changes.
	 */
	private double maxExp;
	private int statPoint;
	/**
	 * Stored as text in the pattern from getFormatter; older data may still hold epoch
	 * milliseconds, which getLastPlayTime converts.
	 */
	private String lastPlayTime;

	/**
	 * Custom stat name mapped to the level invested in it with stat points.
	 */
	private Map<String, Integer> stat;
	private Equipment equipment;
	private Friend friend;
	private PlayerQuest playerQuest;
	private RPGLocation characterLocation;
	private RPGBuff rpgBuff;
	private RPGTitle rpgTitle;
	private RPGMail rpgMail;
	private RPGOption rpgOption;

	/**
	 * Runtime-only data; transient, so serializers that honor the modifier skip it, and getRPGMeta
	 * recreates it when absent.
	 */
	private transient RPGMeta rpgMeta;

	/**
	 * Leaves every field unset for loaders; the lazy getters below fill in sub-objects on first
	 * use.
	 */
	public RPGPlayer() {
	}

	/**
	 * Builds a new level 1 character with zero exp, no stat points and no guild; the exp table
	 * must hold an entry for level 1, since its value is unboxed into maxExp.
	 */
	public RPGPlayer(String uuid, String nickname, String job) {
		this.uuid = uuid;
		// Prefers the default name from the account's loaded RPGUser.
		this.defaultName = getDefaultName();
		this.nickname = nickname;
		this.job = job;
		this.guildName = null;
		this.level = 1;
		this.exp = 0;
		this.maxExp = CustomExp.getInstance().getPlayerMap().get(level);
		this.statPoint = 0;
		this.stat = new HashMap<>();
		this.equipment = new Equipment();
		this.characterLocation = new RPGLocation();
		this.friend = new Friend();
		this.playerQuest = new PlayerQuest();
		this.rpgBuff = new RPGBuff();
		this.rpgTitle = new RPGTitle();
		this.lastPlayTime = LocalDateTime.now().format(getFormatter());
		this.rpgMeta = new RPGMeta();
		// Seeds every configured custom stat at level 0.
		initStat();
	}

	/**
	 * @param changed              변경할 이름
	 * @param sendCancelledMessage 이벤트가 취소되었을 경우 메시지 전송 여부
	 * @return 이름 변경 성공 여부
	 */
	public boolean setNickname(String changed, boolean sendCancelledMessage) {

		// Checks run in order and each rejects with its own message: allowed characters, minimum
		// length, maximum length, blocked list, then names already held by another character.
		Player p = toPlayer();
		if (!NameValidator.INSTANCE.isAlphanumeric(changed)) {
			p.sendMessage("§c영문, 숫자만 가능합니다.");
			return false;
		}
		if (NameValidator.INSTANCE.isTooShort(changed)) {
			p.sendMessage("§c이름이 너무 짧습니다.");
			return false;
		}
		if (NameValidator.INSTANCE.isTooLong(changed)) {
			p.sendMessage("§c이름이 너무 깁니다.");
			return false;
		}
		if (CharacterLoader.isBlockedNickname(changed)) {
			p.sendMessage("§c사용할 수 없는 이름입니다.");
			return false;
		}
		if (CharacterLoader.isUsedNickname(changed)) {
			p.sendMessage("§c사용중인 이름입니다.");
			return false;
		}

		// The account's own Minecraft name is accepted without a lookup; any other name is checked
		// against Mojang, and the name is refused if a real account already owns it.
		if (getDefaultName().equals(changed)) {
			return callSetNickname(p, changed, sendCancelledMessage);
		} else {
			// join() blocks the calling thread until the lookup finishes. A null UUID means no
			// Mojang account owns the name, so the change goes ahead. The sentinel string means
			// the Mojang server could not be reached. Any other value is an existing account, so
			// the name counts as taken.
			return CharacterLoader.findMojangUUID(changed).thenApply(uuid -> {
				if (uuid == null) {
					return callSetNickname(p, changed, sendCancelledMessage);
				} else if (uuid.equals("알 수 없음")) {
					p.sendMessage("§c§lMojang 서버에 접속할 수 없습니다.");
					if (sendCancelledMessage)
						p.sendMessage("§c시스템에 의해 설정할 수 없습니다.");
					return false;
				} else {
					p.sendMessage("§c사용중인 이름입니다.");
					if (sendCancelledMessage)
						p.sendMessage("§c시스템에 의해 설정할 수 없습니다.");
				}
				return false;
			}).join();
		}
	}

	/**
	 * Commits a validated nickname after a cancellable RPGChangeNicknameEvent. The static shutdown
	 * flag is raised for the dispatch and lowered again on both the cancelled and the committed
	 * path.
	 */
	private boolean callSetNickname(Player p, String changed, boolean sendCancelledMessage) {

		RPGChangeNicknameEvent.setCancelledBukkitShutdown(true);
		RPGChangeNicknameEvent event = new RPGChangeNicknameEvent(this, nickname, changed);
		Bukkit.getPluginManager().callEvent(event);

		if (event.isCancelled()) {
			if (sendCancelledMessage)
				p.sendMessage("§c시스템에 의해 설정할 수 없습니다.");
			RPGChangeNicknameEvent.setCancelledBukkitShutdown(false);
			return false;
		} else {

			// Registry, account character list and last-joined character all switch from the old
			// name to the new one, so lookups by name stay consistent.
			CharacterLoader.unregisterNickname(nickname);
			CharacterLoader.registerNickname(changed, UUID.fromString(uuid));
			RPGUser rpgUser = toRPGUser();
			rpgUser.getCharacterNames().remove(nickname);
			rpgUser.addCharacter(changed);
			if (nickname.equals(rpgUser.getLastJoinCharacter()))
				rpgUser.setLastJoinCharacter(changed);

			SocketClient client = RPGSharpPlugin.getInstance().getSocketClient();
			// Other servers hear about the new name before the old one is removed.
			client.send(SocketType.CHARACTER_CREATE, changed + ";" + uuid);
			client.send(SocketType.CHARACTER_REMOVE, nickname);

			// getFile builds its path from the current nickname, so the old file must be deleted
			// before the field changes; with the database in use there is no file to remove.
			if (!RPGSharpDB.isUse()) {
				File characterFile = getFile();
				characterFile.delete();
			}
			this.nickname = changed;

			// Registers the new name on both the daily and the weekly clear-target lists.
			ClearTarget clearTarget = ClearTarget.getInstance();
			clearTarget.addTargetInDay(changed);
			clearTarget.addTargetInWeek(changed);
		}
		RPGChangeNicknameEvent.setCancelledBukkitShutdown(false);
		return true;
	}

	/**
	 * Shared by setLastPlayTime and getLastPlayTime, so stored text round-trips through one
	 * pattern.
	 */
	private DateTimeFormatter getFormatter() {
		return DateTimeFormatter.ofPattern("yyyy년 MM월 dd일 HH시 mm분 ss초");
	}

	private void initStat() {
		this.stat = new HashMap<>();
		StatLoader.getCustomNames().forEach(statName -> stat.put(statName, 0));
	}

	public void reloadInventory() {
		// A null result leaves the live inventory untouched.
		Inventory inventory = Serializer.deserializePlayerInventory(serializeInventory);
		if (inventory == null)
			return;

		toPlayer().getInventory().setContents(inventory.getContents());
	}

	public void serializeInventory() {
		Player player = toPlayer();
		// Offline players keep the previous snapshot.
		if (player != null)
			this.serializeInventory = Serializer.serializePlayerInventory(player);
	}

	/**
	 * @param localDateTime setting last play time
	 */
	public void setLastPlayTime(LocalDateTime localDateTime) {
		// Stores the time as formatted text rather than as a LocalDateTime object.
		lastPlayTime = localDateTime.format(getFormatter());
	}

	/**
	 * @return LocalDateTime of last play time
	 */
	public LocalDateTime getLastPlayTime() {
		// If the stored text parses as a long, it is treated as epoch milliseconds, converted in
		// the server's default time zone and written back in the current pattern. Otherwise the
		// exception is swallowed and the text is assumed to be formatted already. The final parse
		// throws if the text matches neither form.
		try {
			// 기존에 밀리세컨드로 저장된 값이 남아있을 경우
			lastPlayTime = LocalDateTime
					.ofInstant(Instant.ofEpochMilli(Long.parseLong(lastPlayTime)),
							TimeZone.getDefault().toZoneId())
					.format(getFormatter());
		} catch (Exception ignored) {
		}
		return LocalDateTime.parse(lastPlayTime, getFormatter());
	}

	public String getLastPlayTimeToString() {
		return lastPlayTime;
	}

	/**
	 * Lazy getters like this one create the sub-object when loaded data lacks it, so callers never
	 * get null from them.
	 */
	public PlayerQuest getPlayerQuest() {
		if (playerQuest == null)
			playerQuest = new PlayerQuest();

		return playerQuest;
	}

	public Friend getFriend() {
		if (friend == null)
			friend = new Friend();

		return friend;
	}

	public RPGBuff getRPGBuff() {
		if (rpgBuff == null)
			rpgBuff = new RPGBuff();

		return rpgBuff;
	}

	public RPGTitle getRPGTitle() {
		if (rpgTitle == null)
			rpgTitle = new RPGTitle();

		return rpgTitle;
	}

	public RPGMail getRPGMail() {
		if (rpgMail == null)
			rpgMail = new RPGMail();

		return rpgMail;
	}

	public RPGOption getRPGOption() {
		if (rpgOption == null)
			rpgOption = new RPGOption();

		return rpgOption;
	}

	public RPGMeta getRPGMeta() {

		if (rpgMeta == null)
			rpgMeta = new RPGMeta();

		return rpgMeta;
	}

	public boolean hasQuest() {
		return !getPlayerQuest().isEmpty();
	}

	public boolean isJoinGuild() {
		// Membership is judged by the stored name alone, without checking that the guild still
		// exists.
		return guildName != null;
	}

	public boolean isJoinParty() {
		// Party membership is not stored here; it is looked up by UUID in PlayerPartyLoader.
		return PlayerPartyLoader.isJoin(uuid);
	}

	public String getGuildName() {
		// Returns a colored placeholder for display when there is no guild, so null checks must
		// use isJoinGuild instead.
		if (!isJoinGuild())
			return "§f없음";

		return guildName;
	}

	@Nullable
	public Guild getGuild() {
		// Looks the guild up by the name from getGuildName; a guild that is not found gives null.
		return GuildLoader.getGuild(getGuildName());
	}

	@Nullable
	public Party getParty() {
		return PlayerPartyLoader.getParty(uuid);
	}

	public void setGuildName(@Nullable String guildName) {
		if (guildName == null) {
			this.guildName = null;
			return;
		}
		this.guildName = guildName;
	}

	public RPGLocation getRPGLocation() {

		if (characterLocation == null) {
			characterLocation = new RPGLocation();
		}
		return characterLocation;
	}

	/**
	 * Same lazy creation as getRPGLocation.
	 */
	@Deprecated
	public RPGLocation getCharacterLocation() {
		if (characterLocation == null) {
			characterLocation = new RPGLocation();
		}
		return characterLocation;
	}

	/**
	 * Reads from the account's RPGUser when it is loaded and falls back to the value captured at
	 * construction.
	 */
	public String getDefaultName() {
		RPGUser rpgUser = RPGUserLoader.getRPGUser(uuid);
		if (rpgUser == null)
			return defaultName;
		else
			return rpgUser.getDefaultName();
	}

	public String getNickname() {
		return nickname;
	}

	public String getUUID() {
		return uuid;
	}

	public UUID getUUIDObject() {
		return UUID.fromString(uuid);
	}

	/**
	 * Two characters are equal when they share the owner's UUID, whatever their nickname or job.
	 */
	@Override
	public boolean equals(Object obj) {

		if (!(obj instanceof RPGPlayer))
			return false;
		RPGPlayer data = (RPGPlayer) obj;
		return uuid.equals(data.uuid);
	}

	/**
	 * @param player player
	 * @return whether this character belongs to the given player
	 */
	public boolean equals(Player player) {
		// Compares against the account's UUID in string form.
		return getUUID().equals(player.getUniqueId().toString());
	}

	public void setJob(String job) {
		// A null job is ignored without firing an event; listeners may cancel the change.
		if (job == null)
			return;
		RPGChangeJobEvent event = new RPGChangeJobEvent(this, this.job, job);
		Bukkit.getPluginManager().callEvent(event);

		if (event.isCancelled())
			return;
		this.job = job;
	}

	public String getJob(boolean colored) {

		// The colored form comes from JobLoader; the plain form is the stored job key.
		if (colored)
			return JobLoader.getJob(job, true);
		return job;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Setting a level resets exp to 0, takes maxExp from the table and refreshes the vanilla exp
	 * bar. It bypasses levelUp, so no stat points are granted and no RPGLevelUpEvent fires.
	 */
	public void setLevel(int value) throws NotFoundMaxExp {

		// Only levels present in CustomExp's table are valid; any other level throws before the
		// event fires.
		Double d = CustomExp.getInstance().getPlayerMap().get(value);
		if (d == null) {
			// 해당 레벨의 최대 경험치가 없으면 오류를 발생시켜 알려준다.
			throw new NotFoundMaxExp(value + "레벨의 최대 경험치를 찾을 수 없습니다. json 파일을 확인하세요.");
		} else {

			RPGChangeLevelEvent event = new RPGChangeLevelEvent(this, level, value);
			Bukkit.getPluginManager().callEvent(event);

			if (event.isCancelled())
				return;
			this.level = value;
			this.exp = 0;
			this.maxExp = d;
			setExpProgress(toPlayer());
		}
	}

	public void removeLevel(int amount) {
		// A negative amount counts as 0; setLevel throws for a resulting level missing from the
		// table.
		if (amount <= 0)
			amount = 0;
		setLevel(level - amount);
	}

	public void addLevel(int amount) {
		setLevel(level + amount);
	}

	public double getExp() {
		return exp;
	}

	public void setExp(double exp) {
		// Negative totals clamp to 0 before the event, so listeners see the clamped value.
		if (exp <= 0)
			exp = 0;

		RPGChangeExpEvent event = new RPGChangeExpEvent(this, getExp(), exp);
		Bukkit.getPluginManager().callEvent(event);

		if (event.isCancelled())
			return;

		this.exp = exp;
		// Reaching maxExp rolls the overflow into further levels via levelUp; the bar is then
		// redrawn with whatever exp remains.
		if (this.exp >= maxExp)
			levelUp();
		setExpProgress(toPlayer());
	}

	public void addExp(double amount) {
		// Goes through setExp, so adding fires the same event and can trigger level ups; a
		// negative amount subtracts.
		setExp(getExp() + amount);
	}

	public double getMaxExp() {
		return maxExp;
	}

	public void setMaxExp(double maxExp) {
		// Lowering the requirement to current exp or below triggers levelUp at once; no event or
		// bar refresh happens here.
		this.maxExp = maxExp;
		if (this.exp >= this.maxExp)
			levelUp();
	}

	public Map<String, Integer> getStat() {
		if (stat == null)
			initStat();
		return stat;
	}

	/**
	 * @param statType stat type
	 * @return Current guild total stat
	 */
	public double getGuildStatValue(StatType statType) {
		// Zero when not in a guild or when the named guild is not loaded.
		if (!isJoinGuild())
			return 0;
		Guild guild = GuildLoader.getGuild(getGuildName());
		return guild == null ? 0 : guild.getStatValue(statType);
	}

	/**
	 * @param statType stat type
	 * @return Stat value allocated by stat point
	 */
	public double getStatValue(StatType statType) {
		// Sums, over every stat definition, its per-level bonus for this type times the
		// character's level in that stat after RPGStatCalculationLevelEvent. Definitions with zero
		// or negative bonus add nothing. For example, a bonus of 2.0 per level at stat level 5
		// adds 10.
		double value = 0;
		for (Stat stat : StatLoader.getStatList()) {
			double addedValue = stat.getStat(statType);
			value += addedValue > 0 ? getStatLevel(stat.getName(false), true) * addedValue : 0;
		}
		return value;
	}

	/**
	 * @param statType stat type
	 * @return Sum of guild stat, stat point stat, equipment, and title
	 */
	public double getAllStatValue(StatType statType) {
		// Unlike getAllHp, this total leaves out buffs and the held weapon.
		return getGuildStatValue(statType) + getStatValue(statType)
				+ getEquipment().getStatValues(statType)
				+ getRPGTitle().getStatValue(statType);
	}

	/**
	 * @param statName custom stat name
	 * @return total stat by custom stat name
	 */
	public double getStatValue(String statName) {

		// Totals one custom stat's positive bonuses across all stat types, each multiplied by the
		// stat level. StatLoader must know the name, since the method reference dereferences stat.
		Stat stat = StatLoader.getStat(statName);
		return Stream.of(StatType.values())
				.mapToDouble(stat::getStat)
				.filter(s -> s > 0)
				.map(s -> s * getStatLevel(statName, true))
				.sum();
	}

	/**
	 * Same as above but limited to the given stat types; an empty list yields 0.
	 */
	public double getStatValue(String statName, List<StatType> statTypes) {

		Stat stat = StatLoader.getStat(statName);
		return statTypes.stream()
				.mapToDouble(stat::getStat)
				.filter(s -> s > 0)
				.map(s -> s * getStatLevel(statName, true))
				.sum();
	}

	public int getStatLevel(String name) {
		return getStatLevel(name, false);
	}

	/**
	 * @param name                             custom stat name
	 * @param callRPGStatCalculationLevelEvent RPGStatCalculationLevelEvent call
	 *                                         and modify stat value
	 * @return Stat level of this player
	 */
	public int getStatLevel(String name, boolean callRPGStatCalculationLevelEvent) {

		// A name missing from the map is passed to StatLoader.checkRemoveNullStat and then added
		// at level 0, so reading a stat also creates its entry.
		if (stat == null)
			initStat();

		if (!stat.containsKey(name)) {
			StatLoader.checkRemoveNullStat(name, stat);
			stat.put(name, 0);
		}

		int intValue = stat.get(name);
		// Listeners may rewrite the level used for calculations without changing the stored value.
		if (callRPGStatCalculationLevelEvent) {
			RPGStatCalculationLevelEvent event = new RPGStatCalculationLevelEvent(this, name, intValue);
			Bukkit.getPluginManager().callEvent(event);
			return event.getLevel();
		}
		return intValue;
	}

	/**
	 * @param name   custom stat name
	 * @param amount amount
	 */
	public void addStatLevel(String name, int amount) {
		// Adds to the raw stored level, not the event-adjusted one.
		setStatLevel(name, getStatLevel(name) + amount);
	}

	/**
	 * @param name   custom stat name
	 * @param amount amount
	 */
	public void setStatLevel(String name, int amount) {
		if (stat == null)
			initStat();
		if (!stat.containsKey(name))
			stat.put(name, 0);
		// Any int, including a negative one, is stored as given.
		stat.put(name, amount);
	}

	public void setStatPoint(int amount) {
		// Stat points stay at 0 or above; removing more than is held leaves 0.
		if (amount <= 0)
			amount = 0;
		this.statPoint = amount;
	}

	public void addStatPoint(int amount) {
		setStatPoint(getStatPoint() + amount);
	}

	public void removeStatPoint(int amount) {
		setStatPoint(getStatPoint() - amount);
	}

	public int getStatPoint() {
		return statPoint;
	}

	public Equipment getEquipment() {

		if (equipment == null)
			equipment = new Equipment();

		return equipment;
	}

	/**
	 * Only a weapon-type RPGItem in the main hand that has stats and passes isAvailable for this
	 * character contributes; offline players, empty hands and other items give 0.
	 */
	public double tryGetToolsStatValue(StatType statType) {

		Player player = toPlayer();
		if (player == null)
			return 0;

		ItemStack item = player.getEquipment().getItemInMainHand();
		if (item == null || item.getType() == Material.AIR)
			return 0;

		RPGItem rpgItem = RPGItemLoader.getRPGItem(item);
		if (rpgItem == null || rpgItem.getRPGItemType() != RPGItemType.WEAPON)
			return 0;

		if (rpgItem.hasStat() && rpgItem.isAvailable(this, false))
			return rpgItem.getStat(statType);
		else
			return 0;
	}

	public void reloadHP(boolean proceedSync) {
		// runTask defers the reload to the main server thread on a later tick.
		if (proceedSync) {
			Bukkit.getScheduler().runTask(RPGSharpPlugin.getInstance(), this::reloadHP);
		} else {
			reloadHP();
		}
	}

	public double getAllHp() {

		StatType statType = StatType.HP;

		Guild guild = getGuild();

		// Max health is 20 plus guild (only if joined and the guild exists), title, stat points,
		// equipment, buffs and the held weapon; for example 20 + 5 from the guild + 10 from stats
		// gives 35.
		double amount = DEFAULT_MAX_HEALTH;
		if (isJoinGuild() && guild != null)
			amount += guild.getStatValue(statType);

		return amount + getRPGTitle().getStatValue(statType)
				+ getStatValue(statType)
				+ getEquipment().getStatValues(statType)
				+ getRPGBuff().getStat(statType)
				+ tryGetToolsStatValue(statType);
	}

	public float getAllWalkSpeed() {

		StatType statType = StatType.WALK_SPEED;

		Guild guild = getGuild();

		// Starts from the 0.2 floor and adds the same sources as getAllHp; the guild bonus is
		// added whenever getGuild finds a guild.
		float amount = (float) (MIN_WALK_SPEED + getRPGTitle().getStatValue(statType)
				+ getStatValue(statType)
				+ getEquipment().getStatValues(statType)
				+ getRPGBuff().getStat(statType)
				+ tryGetToolsStatValue(statType));

		if (guild != null)
			amount += (float) guild.getStatValue(statType);

		// Clamped to the range 0.2 to 1: a sum of 1.3 becomes 1.0 and a negative total becomes
		// 0.2.
		return Math.max(Math.min(amount, MAX_WALK_SPEED), MIN_WALK_SPEED);
	}

	/**
	 * @return Resets the player's maximum health point. (Both Bukkit property and
	 *         RPGPlayer property) When resetting, the RPGReloadHPEvent event is
	 *         called to check the maximum health value.
	 */
	public double reloadHP() {

		// Listeners receive the computed total and may replace the max health and the scaling
		// before they are applied.
		RPGReloadHPEvent event = new RPGReloadHPEvent(this, getAllHp());
		Bukkit.getPluginManager().callEvent(event);

		Player player = toPlayer();

		// Reset Player's max health
		player.setHealthScaled(event.isHealthScaled());
		player.setMaxHealth(event.getMaxHealth());
		player.setHealthScale(event.getHealthScale());

		return event.getMaxHealth();
	}

	public void reloadWalkSpeed(boolean proceedSync) {
		if (proceedSync) {
			Bukkit.getScheduler().runTask(RPGSharpPlugin.getInstance(), this::reloadWalkSpeed);
		} else {
			reloadWalkSpeed();
		}
	}

	public float reloadWalkSpeed() {
		RPGReloadWalkSpeedEvent event = new RPGReloadWalkSpeedEvent(this, getAllWalkSpeed());
		Bukkit.getPluginManager().callEvent(event);

		// Clamped again because listeners may set any value; a listener value of 1.5 is applied as
		// 1.0.
		float walkSpeed = Math.max(Math.min(event.getWalkSpeed(), MAX_WALK_SPEED), MIN_WALK_SPEED);
		toPlayer().setWalkSpeed(walkSpeed);

		return walkSpeed;
	}

	/**
	 * Consumes exp level by level while it covers maxExp, granting configured stat points and
	 * firing RPGLevelUpEvent for each step, then saves. Example with table entries 4 to 150 and 5
	 * to 300: level 3, exp 250, maxExp 100 becomes level 4, exp 150, maxExp 150, then level 5, exp
	 * 0, maxExp 300, and the loop ends.
	 */
	public void levelUp() {

		while (exp >= maxExp) {

			Map<Integer, Double> playerMap = CustomExp.getInstance().getPlayerMap();
			// Keeps the old level for the event and advances the field before the lookup.
			int level_ = level++;

			Double d = playerMap.get(level);
			// Without a table entry the level is rolled back, exp is reset through setExp, and the
			// method returns early, skipping the save below.
			if (d == null) {
				// 다음 레벨이 없으면 현재 레벨에 머문다.
				this.level--;
				setExp(0);
				return;
			} else {
				exp -= maxExp;
				maxExp = d;
				statPoint += PluginConfig.getInstance().levelUpStatPoints;
				RPGLevelUpEvent event = new RPGLevelUpEvent(this, level_, level);
				Bukkit.getPluginManager().callEvent(event);
			}
		}

		write();
	}

	/**
	 * Shows progress on the vanilla exp bar as exp divided by maxExp, capped at 0.99 so the bar is
	 * never shown full; for example 50 of 200 shows 0.25. Listeners can cancel the update.
	 */
	private void setExpProgress(Player p) {

		RPGChangeLevelProgressEvent event = new RPGChangeLevelProgressEvent(this);
		Bukkit.getPluginManager().callEvent(event);

		if (event.isCancelled())
			return;

		float progress = (float) (getExp() / getMaxExp() * 100 / 100);
		float maxProgress = (float) 99 / 100;
		// The vanilla level number mirrors the RPG level.
		p.setLevel(getLevel());
		p.setExp(Math.min(maxProgress, Math.max(0, progress)));
	}

	public void write() {
		write(false);
	}

	public void write(boolean sync) {
		// The sync flag is passed straight to CharacterLoader.writePlayer.
		CharacterLoader.writePlayer(this, sync);
	}

	public void register() {
		// The map is keyed by UUID, so registering replaces any character already loaded for the
		// same account.
		RPGPlayerLoader.getMap().put(uuid, this);
	}

	public void unregister() {
		RPGPlayerLoader.getMap().remove(uuid);
	}

	/**
	 * @param command raw command
	 * @param admin   admin
	 * @apiNote Execute as player
	 */
	public void runCommand(String command, boolean admin) {
		ArgsUtil.runCommand(toPlayer(), command, admin);
	}

	public boolean isDayClearTime() {

		ClearTarget clearTarget = ClearTarget.getInstance();
		// Reports true once per period: when the character is not yet listed, it schedules adding
		// it and saving the list two ticks later; once listed, it reports false.
		if (clearTarget.containsDay(this)) {
			return false;
		} else {
			Bukkit.getScheduler().runTaskLater(
					RPGSharpPlugin.getInstance(),
					() -> {
						clearTarget.addTargetInDay(this);
						clearTarget.write();
					}, 2);

			return true;
		}
	}

	/**
	 * Weekly counterpart of isDayClearTime.
	 */
	public boolean isWeekClearTime() {

		ClearTarget clearTarget = ClearTarget.getInstance();
		if (clearTarget.containsWeek(this)) {
			return false;
		} else {
			Bukkit.getScheduler().runTaskLater(
					RPGSharpPlugin.getInstance(),
					() -> {
						clearTarget.addTargetInWeek(this);
						clearTarget.write();
					}, 2);
			return true;
		}
	}

	public Player toPlayer() {
		// Resolves the online Bukkit player by UUID; the delegating helpers below all depend on
		// it.
		return PlayerUtil.getPlayer(uuid);
	}

	public void sendMessage(String message) {
		toPlayer().sendMessage(message);
	}

	public void setMeta(String key, Object value) {
		MetadataUtil.setMetadata(toPlayer(), key, value);
	}

	public void removeMeta(String key) {
		MetadataUtil.removeMetadata(toPlayer(), key);
	}

	public Object getMeta(String key) {
		return MetadataUtil.getMetadata(toPlayer(), key);
	}

	public boolean hasMeta(String key) {
		return toPlayer().hasMetadata(key);
	}

	public RPGUser toRPGUser() {
		// Falls back to CharacterLoader.loadRPGUser when the account is not already loaded.
		RPGUser rpgUser = RPGUserLoader.getRPGUser(this);
		return rpgUser != null ? rpgUser : CharacterLoader.loadRPGUser(uuid, true);
	}

	@Deprecated
	public Player getPlayer() {
		return PlayerUtil.getPlayer(uuid);
	}

	/**
	 * Balance changes go through EconomyUtil on the Bukkit player.
	 */
	public void addMoney(double amount) {
		EconomyUtil.addMoney(toPlayer(), amount);
	}

	public void removeMoney(double amount) {
		EconomyUtil.removeMoney(toPlayer(), amount);
	}

	public void setMoney(double amount) {
		EconomyUtil.setMoney(toPlayer(), amount);
	}

	public double getMoney() {
		return EconomyUtil.getMoney(toPlayer());
	}

	public boolean isFullInventory() {
		return PlayerUtil.isFullInventory(toPlayer());
	}

	public boolean hasEmptySpaceInventory(int size) {
		return InventoryUtil.hasEmptySpaceInventory(toPlayer(), size);
	}

	public File getFile() {
		// The path is characterFolder/uuid/nickname.json, so renaming a character changes which
		// file it maps to.
		return new File(CharacterLoader.characterFolder + "/" + uuid + "/" + nickname + ".json");
	}
}
