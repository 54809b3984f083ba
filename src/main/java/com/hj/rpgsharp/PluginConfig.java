/*
 * Holds the plugin's settings as one shared, mutable object. Every caller of getInstance gets the
 * same PluginConfig, and its public fields are written in place, so a write to any field is seen
 * by every holder of the reference.
 */
package com.hj.rpgsharp;

import org.bukkit.Location;

/**
 * config.json 설정값 (ConfigLoader.loadConfig() 가 채움)
 */
public class PluginConfig {

    /**
     * Created eagerly when the class loads. Until the fields are filled, they keep Java defaults:
     * null for strings and locations, 0 for numbers, false for flags.
     */
    private static final PluginConfig instance = new PluginConfig();

    public static PluginConfig getInstance() {
        return instance;
    }

    // 서버
    public boolean exampleFile;
    public String moneyUnit;
    public int dailyHour;
    public String weekDay;
    public String attackFormula;
    public boolean externalSystemDamage;
    public String damageTitle;
    public String criticalDamageTitle;
    public String damageSubTitle;
    public String selfDodgeTitle;
    public String targetDodgeTitle;
    public boolean dailyWeeklyResetMessage;
    public long autoSaveInterval;

    // 캐릭터
    public byte nicknameMinLength;
    /**
     * The nickname length bounds are bytes, so they cannot hold a value above 127.
     */
    public byte nicknameMaxLength;
    public Location characterSelectLocation;
    public Location characterCreateLocation;
    public String chatFormat;
    public int levelUpStatPoints;
    public String magicSpellReloadWorld;
    public int firstCharacterCount;

    // 길드
    public double createPrice;
    public byte guildNameMinLength;
    public byte guildNameMaxLength;
    /**
     * The guild name bounds and the guild member cap are also bytes, so 127 is the largest value
     * they can hold; 128 would not fit.
     */
    public byte guildMaxMembers;
    public String guildChestName;
    public String subGuildChestName;
    public String guildMemberChestName;
    public int guildExpandRequiredLevel;
    public double guildExpandPrice;
    public int skillShopRequiredLevel;

    // 파티
    public int partyMaxMembers;
    public double expLossRate;
    public int partyLevelLimit;
    public double partyLevelLimitExpLossRate;
    public int partyShareDistance;

    // 몬스터
    public boolean itemDropLevelLimitActive;
    public boolean itemDropEnabled;
    public boolean itemDropLevelLimitEnabled;
    public int itemDropLevelLimit;
    public double itemDropLevelLimitExpLossRate;
}
