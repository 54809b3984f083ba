/*
 * Loads config.json from the plugin's data folder into the shared PluginConfig singleton, one
 * section at a time: server, character, guild, party and monster. Each section is taken as a JSON
 * object, and its values are copied field by field. Display strings turn '&' color markers into
 * '§' and pass through HexColorUtil.format. Stored positions are built by loadLocation. Gson's get
 * returns null for a missing key, so the getAs call that follows throws, and loading stops partway
 * with the earlier fields already assigned.
 */
package com.hj.rpgsharp;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.HexColorUtil;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ConfigLoader {

    public static void loadConfig() {
        JsonObject config = FileUtil.read(new File(RPGSharpPlugin.getInstance().getDataFolderPath() + "/config.json"));
        // The assert only checks when the JVM runs with assertions enabled; otherwise a null read
        // shows up as an exception on the next line.
        assert config != null;
        JsonObject serverObj = config.getAsJsonObject("서버");
        final JsonObject charObj = config.getAsJsonObject("캐릭터");
        final JsonObject guildObj = config.getAsJsonObject("길드");
        // Creation settings sit inside the character section, not at the top level of the file.
        final JsonObject creationObj = charObj.getAsJsonObject("생성 설정");
        final JsonObject partyObj = config.getAsJsonObject("파티");
        final JsonObject monsterObj = config.getAsJsonObject("몬스터");

        PluginConfig pluginConfig = PluginConfig.getInstance();

        // server
        pluginConfig.exampleFile = serverObj.get("예시 파일").getAsBoolean();
        // The money unit only gets the '&' to '§' swap and is not passed through HexColorUtil,
        // unlike the title strings below.
        pluginConfig.moneyUnit = serverObj.get("돈 단위").getAsString().replace("&", "§");
        // ContentResetTask zero-pads this hour into an exact "HH:00:00" string, so the value must
        // be a whole hour from 0 to 23 to ever match.
        pluginConfig.dailyHour = serverObj.getAsJsonObject("초기화 주기").get("일일 시간").getAsInt();
        // ContentResetTask compares this string exactly against the Korean full display name of
        // the current weekday.
        pluginConfig.weekDay = serverObj.getAsJsonObject("초기화 주기").get("주간 요일").getAsString();
        pluginConfig.attackFormula = serverObj.get("공격력 계산식").getAsString();
        pluginConfig.externalSystemDamage = serverObj.get("외부 시스템 데미지").getAsBoolean();
        pluginConfig.damageTitle = HexColorUtil.format(
                serverObj.get("데미지 타이틀").getAsString().replace("&", "§"));
        pluginConfig.criticalDamageTitle = HexColorUtil.format(
                serverObj.get("치명타 데미지 타이틀").getAsString().replace("&", "§"));
        pluginConfig.damageSubTitle = HexColorUtil.format(
                serverObj.get("데미지 서브 타이틀").getAsString().replace("&", "§"));
        pluginConfig.selfDodgeTitle = HexColorUtil.format(
                serverObj.get("본인 회피 타이틀").getAsString().replace("&", "§"));
        pluginConfig.targetDodgeTitle = HexColorUtil.format(
                serverObj.get("상대 회피 타이틀").getAsString().replace("&", "§"));
        pluginConfig.dailyWeeklyResetMessage = serverObj.get("일일 주간 초기화 메시지").getAsBoolean();
        pluginConfig.autoSaveInterval = serverObj.get("자동 저장 주기").getAsLong();

        // character
        pluginConfig.nicknameMinLength = creationObj.get("닉네임 최소 길이").getAsByte();
        pluginConfig.nicknameMaxLength = creationObj.get("닉네임 최대 길이").getAsByte();
        pluginConfig.characterSelectLocation = loadLocation("캐릭터 선택 위치", charObj);
        pluginConfig.characterCreateLocation = loadLocation("캐릭터 생성 후 위치", charObj);
        // The chat format goes through HexColorUtil but, unlike the titles, gets no '&' to '§'
        // replacement here.
        pluginConfig.chatFormat = HexColorUtil.format(charObj.get("채팅").getAsString());
        pluginConfig.levelUpStatPoints = charObj.get("레벨업 스탯 포인트").getAsInt();
        pluginConfig.magicSpellReloadWorld = charObj.get("매직스펠 리로드 월드").getAsString();
        pluginConfig.firstCharacterCount = charObj.get("첫 접속 캐릭터 생성 수 부여").getAsInt();

        // guild
        final JsonObject guildCreationObj = guildObj.getAsJsonObject("생성 설정");
        final JsonObject guildColorObj = guildObj.getAsJsonObject("색깔 코드");
        final JsonObject guildExpandObj = guildObj.getAsJsonObject("최대 인원 확장");
        final JsonObject statShopObj = guildObj.getAsJsonObject("스탯 상점");
        pluginConfig.createPrice = guildCreationObj.get("생성 가격").getAsDouble();
        pluginConfig.guildNameMinLength = guildCreationObj.get("길드명 최소 길이").getAsByte();
        pluginConfig.guildNameMaxLength = guildCreationObj.get("길드명 최대 길이").getAsByte();
        pluginConfig.guildMaxMembers = guildCreationObj.get("최대 멤버").getAsByte();
        // The three names for guild ranks are read from the color-code sub-object.
        pluginConfig.guildChestName = guildColorObj.get("길드장").getAsString();
        pluginConfig.subGuildChestName = guildColorObj.get("부 길드장").getAsString();
        pluginConfig.guildMemberChestName = guildColorObj.get("길드원").getAsString();
        pluginConfig.guildExpandRequiredLevel = guildExpandObj.get("필요 레벨").getAsInt();
        pluginConfig.guildExpandPrice = guildExpandObj.get("확장 가격").getAsDouble();
        // This value is the stat shop sub-object's required level, stored under the
        // skillShopRequiredLevel field.
        pluginConfig.skillShopRequiredLevel = statShopObj.get("필요 레벨").getAsInt();

        // party
        pluginConfig.partyMaxMembers = partyObj.get("최대 인원").getAsInt();
        pluginConfig.expLossRate = partyObj.get("경험치 감소율").getAsDouble();
        // The level-limit sub-object holds both the level threshold and its own experience loss
        // rate, separate from the general rate above.
        pluginConfig.partyLevelLimit = partyObj.getAsJsonObject("레벨 제한").get("레벨").getAsInt();
        pluginConfig.partyLevelLimitExpLossRate = partyObj.getAsJsonObject("레벨 제한").get("경험치 감소율").getAsDouble();
        pluginConfig.partyShareDistance = partyObj.get("분배 거리").getAsInt();

        // monster
        pluginConfig.itemDropLevelLimitActive = monsterObj.getAsJsonObject("레벨 제한").get("활성화").getAsBoolean();
        pluginConfig.itemDropEnabled = monsterObj.get("아이템 드롭").getAsBoolean();
        pluginConfig.itemDropLevelLimitEnabled = monsterObj.get("아이템 드롭 레벨 제한").getAsBoolean();
        pluginConfig.itemDropLevelLimit = monsterObj.getAsJsonObject("레벨 제한").get("레벨").getAsInt();
        pluginConfig.itemDropLevelLimitExpLossRate =
                monsterObj.getAsJsonObject("레벨 제한").get("경험치 감소율").getAsDouble();
    }

    /**
     * Builds a Location from a sub-object under key that holds world, x, y, z, yaw and pitch.
     * Bukkit.getWorld returns null for a world that is not loaded, so configs read before worlds
     * load yield a Location with no world.
     */
    private static Location loadLocation(final String key, final JsonObject object) {
        JsonObject locDataObj = object.getAsJsonObject(key);
        String world = locDataObj.get("world").getAsString();
        double x = locDataObj.get("x").getAsDouble();
        double y = locDataObj.get("y").getAsDouble();
        double z = locDataObj.get("z").getAsDouble();
        float yaw = locDataObj.get("yaw").getAsFloat();
        float pitch = locDataObj.get("pitch").getAsFloat();
        return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
    }
}
