/*
 * Holds one shared pair of maps from a level to a maximum experience value, one for players and
 * one for guilds. Both getters return the live maps, so callers fill and read them directly.
 */
package com.hj.rpgsharp.rpg.objects;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>CustomExp</h1>
 * 플레이어 및 길드의 특정 레벨 경험치 값을 설정하는 클래스이다.
 */
public class CustomExp {

    private static CustomExp instance;

    private final Map<Integer, Double> PLAYER_MAX_EXP = new HashMap<>();
    private final Map<Integer, Double> GUILD_MAX_EXP = new HashMap<>();

    public static CustomExp getInstance() {
        if(instance == null){
            instance = new CustomExp();
        }

        return instance;
    }

    private CustomExp() {
    }

    public Map<Integer, Double> getPlayerMap() {
        return PLAYER_MAX_EXP;
    }

    public Map<Integer, Double> getGuildMap() {
        return GUILD_MAX_EXP;
    }
}
