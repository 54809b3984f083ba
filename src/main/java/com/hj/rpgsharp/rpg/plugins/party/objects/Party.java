/*
 * Represents one party: a random id, the leader's UUID string, a list of member UUID strings, a
 * description, a public flag and a minimum join level. Members are stored only as UUID strings and
 * are turned into RPGPlayer, Player or RPGUser objects through the loaders each time a getter or
 * broadcast runs. distributeExp splits a monster kill among members. The base exp is reduced by a
 * rate scaled by party size, then each nearby member's share is boosted by their own percentage
 * and cut by level-gap penalties. Only the attacker also receives the money and guild exp.
 */
package com.hj.rpgsharp.rpg.plugins.party.objects;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.PartyMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.monster.MonsterDeathEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGBuff;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.objects.RPGUser;
import com.hj.rpgsharp.rpg.objects.RPGUserLoader;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.exp.EventExpLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Party {
    private final String uuid;
    private String leader; // 파티장
    private final List<String> members; // 멤버들
    private String description; // 파티 설명
    private boolean isPublic; // 공개 유무
    private int levelLimit; // 레벨 제한

    public Party(String uuid, boolean isPublic, int levelLimit, String description) {
        // The constructor's uuid argument becomes the leader, while the party's own id is a fresh
        // random UUID. members starts empty, so the leader is not in it yet.
        this.uuid = UUID.randomUUID().toString();
        this.leader = uuid;
        this.members = new ArrayList<>();
        this.description = description;
        this.isPublic = isPublic;
        this.levelLimit = levelLimit;
    }

    public String getUUID() {
        return this.uuid;
    }

    public String getLeader() {
        return this.leader;
    }

    public void setLeader(String uuid) {
        this.leader = uuid;
    }

    public List<String> getMembers() {
        return this.members;
    }

    public List<String> getMemberNames() {
        List<String> name = new ArrayList<>();
        for (String member : getMembers()) {
            // Nicknames come back in the same order as the member list.
            name.add(RPGPlayerLoader.getRPGPlayer(member).getNickname());
        }
        return name;
    }

    public boolean isLeader(UUID uuid) {
        // Compares strings, so leader must be stored in UUID.toString() form for this to match.
        return this.leader.equals(uuid.toString());
    }

    public boolean isLeader(Player player) {
        return isLeader(player.getUniqueId());
    }

    public boolean isLeader(RPGPlayer rpgPlayer) {
        return isLeader(rpgPlayer.getUUIDObject());
    }

    public List<RPGPlayer> getRPGPlayers() {
        return this.members.stream().map(RPGPlayerLoader::getRPGPlayer).collect(Collectors.toList());
    }

    public List<Player> getPlayers() {
        return this.members.stream().map(PlayerUtil::getPlayer).collect(Collectors.toList());
    }

    public List<RPGUser> getRPGUsers() {
        return this.members.stream().map(RPGUserLoader::getRPGUser).collect(Collectors.toList());
    }

    public void addMember(String uuid) {
        this.members.add(uuid);
    }

    public void removeMember(String uuid) {
        this.members.remove(uuid);
        // Removing a member also turns off their party chat mode.
        MetadataUtil.removeMetadata(PlayerUtil.getPlayer(uuid), PlayerPartyLoader.CHAT_METADATA);
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPublic() {
        return this.isPublic;
    }

    public void setPublic(boolean b) {
        this.isPublic = b;
    }

    /**
     * A party counts as full once its member count reaches partyMaxMembers; with a limit of 4,
     * four members already means full.
     */
    public boolean isFull() {
        return this.members.size() >= PluginConfig.getInstance().partyMaxMembers;
    }

    public int getLevelLimit() {
        return this.levelLimit;
    }

    public void setLevelLimit(int level) {
        this.levelLimit = level;
    }

    public void broadcast(BaseComponent[] text) {
        for (Player player : getPlayers())
            player.spigot().sendMessage(text);
    }

    public void broadcast(TextComponent[] text) {
        for (Player player : getPlayers())
            player.spigot().sendMessage(text);
    }

    public void broadcast(TextComponent text) {
        for (Player player : getPlayers())
            player.spigot().sendMessage(text);
    }

    public void broadcast(BaseComponent text) {
        for (Player player : getPlayers())
            player.spigot().sendMessage(text);
    }

    public void broadcast(PartyMessage message) {
        for (Player player : getPlayers())
            message.sendMessage(player);
    }

    public void broadcast(PartyMessage message, Player target) {
        for (Player player : getPlayers())
            message.sendMessage(player, target);
    }

    public void broadcast(String message) {
        for (Player player : getPlayers())
            player.sendMessage(message);
    }

    public void distributeExp(Player attacker, MonsterDeathEvent event, int level, double applyExp, double money, double guildExp) {
        RPGPlayer attackerRpgPlayer = RPGPlayerLoader.getRPGPlayer(PlayerUtil.getUUID(attacker));
        PluginConfig config = PluginConfig.getInstance();
        int size = this.members.size();
        // The loss rate is multiplied by member count before the decrease; with expLossRate 5 and
        // 3 members, 15 is passed to NumberUtil.decrease.
        double exp = NumberUtil.decrease(applyExp, config.expLossRate * size);
        double boostPercentage;
        boolean isLevelDifference = config.itemDropLevelLimitActive;
        for (Player player : getPlayers()) { // 모든 파티원들을 대상으로 경험치 배분
            // Members not within PlayerUtil.isDistance of the attacker are skipped entirely and
            // get no exp.
            if (!PlayerUtil.isDistance(attacker, player)) continue; // 만약 경험치를 가져갈 대상이 아니면 건너 뜀
            RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
            int rpgPlayerLevel = rpgPlayer.getLevel();
            double finalExp = exp;
            // The boost is rebuilt for each member from their own stat, their buff's stat when a
            // buff is active, and the running exp event's rate.
            boostPercentage = rpgPlayer.getAllStatValue(StatType.EXPERIENCE_PERCENTAGE);
            RPGBuff buff = rpgPlayer.getRPGBuff();
            if (buff.hasBuff())
                boostPercentage += buff.getStat(StatType.EXPERIENCE_PERCENTAGE);
            EventExpLoader eventExpLoader = EventExpLoader.getInstance();
            if (eventExpLoader.isStart())
                boostPercentage += eventExpLoader.getEvent().getRate();
            // The original event's exp percentage is overwritten for each member, so after the
            // loop it holds the last processed member's value.
            event.setExpPercentage(boostPercentage);
            // A separate MonsterDeathEvent per member lets listeners change that member's
            // percentage, which is read back on the next line.
            MonsterDeathEvent calculateEvent = new MonsterDeathEvent(rpgPlayer, event.getMonster(), boostPercentage, event.getMoneyPercentage());
            Bukkit.getPluginManager().callEvent(calculateEvent);
            // The percentage is applied on top of the shared amount; 85 exp with a 20 percent
            // boost gives 85 + 17 = 102.
            finalExp = finalExp + finalExp * (calculateEvent.getExpPercentage() / 100.0);
            // The monster-level penalty applies only when itemDropLevelLimitActive is set. The
            // party level-gap penalty below is always checked against the attacker's level.
            if (isLevelDifference && NumberUtil.isDifference(config.itemDropLevelLimit, level, rpgPlayerLevel))
                finalExp = NumberUtil.decrease(finalExp, config.itemDropLevelLimitExpLossRate);
            if (NumberUtil.isDifference(config.partyLevelLimit, attackerRpgPlayer.getLevel(), rpgPlayerLevel))
                finalExp = NumberUtil.decrease(finalExp, config.partyLevelLimitExpLossRate);
            // This check comes before the money step, so an attacker whose exp drops to zero or
            // below also gets no money or guild exp.
            if (finalExp <= 0) continue;
            if (attackerRpgPlayer.equals(rpgPlayer)) {
                attackerRpgPlayer.addMoney(money);
                Guild guild = attackerRpgPlayer.getGuild();
                if (guild != null)
                    guild.addExp(guildExp);
            }
            rpgPlayer.addExp(finalExp);
        }
    }
}
