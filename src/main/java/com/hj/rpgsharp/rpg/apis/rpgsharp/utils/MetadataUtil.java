package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.hj.rpgsharp.RPGSharpPlugin;

import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * 메타 데이터 유틸
 */
public class MetadataUtil {

	/**
	 * 메타데이터 설정하기
	 *
	 * @param entity
	 * @param key
	 * @param value
	 */
	public static void setMetadata(Entity entity, String key, Object value) {
		// The value is registered under this plugin, and removeMetadata only drops this plugin's
		// entry for the key.
		entity.setMetadata(key, new FixedMetadataValue(RPGSharpPlugin.getInstance(), value));
	}

	/**
	 * 메타데이터 설정하기
	 *
	 * @param world
	 * @param key
	 * @param value
	 */
	public static void setMetadata(World world, String key, Object value) {
		world.setMetadata(key, new FixedMetadataValue(RPGSharpPlugin.getInstance(), value));
	}

	/**
	 * 메타데이터 가져오기
	 *
	 * @param entity
	 * @param key
	 * @return Object
	 */
	public static Object getMetadata(Entity entity, String key) {
		// Takes the first value for the key, which may belong to another plugin if several set the
		// same key.
		return entity.hasMetadata(key) ? entity.getMetadata(key).get(0).value() : null;
	}

	/**
	 * 메타데이터 가져오기
	 *
	 * @param world
	 * @param key
	 * @return Object
	 */
	public static Object getMetadata(World world, String key) {
		return world.hasMetadata(key) ? world.getMetadata(key).get(0).value() : null;
	}

	/**
	 * 메타데이터가 있으면 제거하기
	 *
	 * @param entity
	 * @param key
	 * @return boolean
	 */
	public static boolean removeMetadata0(Entity entity, String key) {
		// hasMetadata sees every plugin's values, so true only means the key existed, not that a
		// value of this plugin was removed.
		if (entity.hasMetadata(key)) {
			removeMetadata(entity, key);
			return true;
		}
		return false;
	}

	/**
	 * 메타데이터 제거하기
	 *
	 * @param entity
	 * @param key
	 */
	public static void removeMetadata(Entity entity, String key) {
		entity.removeMetadata(key, RPGSharpPlugin.getInstance());
	}

	/**
	 * 메타데이터가 있으면 제거하기
	 *
	 * @param world
	 * @param key
	 * @return boolean
	 */
	public static boolean removeMetadata0(World world, String key) {
		if (world.hasMetadata(key)) {
			removeMetadata(world, key);
			return true;
		}
		return false;
	}

	/**
	 * 메타데이터 제거하기
	 *
	 * @param world
	 * @param key
	 */
	public static void removeMetadata(World world, String key) {
		world.removeMetadata(key, RPGSharpPlugin.getInstance());
	}

	/**
	 * 메타데이터 가졌는지 확인하기
	 *
	 * @param entity
	 * @return boolean
	 */
	public static boolean hasMetadata(Entity entity, String key) {
		return entity.hasMetadata(key);
	}

	/**
	 * 메타데이터 가졌는지 확인하기
	 *
	 * @param world
	 * @return boolean
	 */
	public static boolean hasMetadata(World world, String key) {
		return world.hasMetadata(key);
	}

}
