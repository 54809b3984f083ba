package com.hj.rpgsharp.rpg.objects;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * <h1>RPGMeta</h1>
 * 플레이어의 메타값을 관리하는 클래스입니다. 메타값은 실행되는 도중에만 유지됩니다.
 */
public class RPGMeta {
    /**
     * Transient, so meta is never saved. ConcurrentHashMap rejects null keys and values, so clear
     * a key with remove, not set(key, null).
     */
    private final transient ConcurrentMap<String, Object> meta = new ConcurrentHashMap<>();

    /**
     * 해당하는 메타값 종류를 Object 값으로 반환한다.
     *
     * @param key 메타값 종류
     * @return 해당하는 메타값
     */
    public Object get(String key){
        return this.meta.get(key);
    }

    /**
     * 해당하는 값으로 메타 값을 변경한다
     * @param key 메타값 종류
     * @param object 메타값 변경
     * @return 이전 메타값, 없었다면 null
     */
    public Object set(String key, Object object){
        return this.meta.put(key, object);
    }

    public boolean has(String key){
        return this.meta.containsKey(key);
    }

    public Object remove(String key){
        return this.meta.remove(key);
    }
}
