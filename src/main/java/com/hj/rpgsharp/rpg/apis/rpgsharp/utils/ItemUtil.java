package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.cryptomorin.xseries.XMaterial;
import com.google.gson.JsonObject;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.BukkitVersion;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * ItemStack 유틸
 */
public class ItemUtil {

    /**
     * 콜렉션 내 아이템 스택 합치기
     *
     * @param items
     */
    public static void mergeItems(Collection<ItemStack> items) {
        // 빈값 아이템 스택 제거
        items.removeIf(Objects::isNull);

        // 콜렉션에 담긴 아이템 스택들을 복사하여 재생성
        Map<String, ItemStack> map = new HashMap<>(items.size(), 1f);
        for (ItemStack is : items) {
            // Stacks are grouped by type, durability and meta hash, and each group's amounts are
            // added onto a clone of its first stack. The caller's ItemStack objects are never
            // modified, and summed amounts are not capped at any stack size.
            ItemStack before = map.putIfAbsent(is.getType().toString() + ":" + is.getDurability() + ":" + is.getItemMeta().hashCode(), is.clone());
            if (before != null) before.setAmount(before.getAmount() + is.getAmount());
        }

        // The collection is refilled from a HashMap, so the caller's original order is not kept.
        // The collection must support clear and addAll.
        items.clear();
        items.addAll(map.values());
    }

	/**
	 * 컬러 코드 적용
	 *
	 * @param lores
	 */
	public static void colored(List<String> lores) {
		// On 1.12 only '&' is swapped for '§'. Other versions go through HexColorUtil, and if it
		// throws partway the list may be left partly formatted.
		if (RPGSharpPlugin.bukkitVersion == BukkitVersion.V_1_12_R1)
			lores.replaceAll(message -> message.replace("&", "§"));
		else {
			try {
				lores.replaceAll(HexColorUtil::format);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * 컬러 코드 적용
	 *
	 * @param lores
	 */
	public static String colored(String lores) {
		// Unlike the list overload, this always runs HexColorUtil regardless of version, then
		// swaps any '&' that is left.
		return HexColorUtil.format(lores).replace("&", "§");
	}

    /**
     * 아이템 플래그 적용
     *
     * @param is
     * @param b
     */
    public static void setItemFlags(ItemStack is, boolean b) {
        setItemFlags(is, b, false);
    }

	/**
	 * 아이템 플래그 적용
	 *
	 * @param is
	 * @param b
	 * @param remove b가 false일 때 true로 설정 시 플래그를 제거
	 */
	public static void setItemFlags(ItemStack is, boolean b, boolean remove) {
		ItemMeta meta = is.getItemMeta();
		// With b false and remove false, the meta is left untouched.
		if (b) {
			meta.setUnbreakable(true);
			meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS);
			is.setItemMeta(meta);
		} else if (remove) {
			meta.setUnbreakable(false);
			meta.removeItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS);
			is.setItemMeta(meta);
		}
	}

	/**
	 * 커스텀 모델 데이터 적용
	 *
	 * @param is
	 * @param customData -1일 경우 무시
	 */
	public static void setCustomModelData(ItemStack is, int customData) {
		// A value of -1 means "no custom model data", so the meta is not even read.
		if (customData == -1) return;

		ItemMeta meta = is.getItemMeta();
		try { // 메서드가 없는 버전에서는 무시
			// The method is looked up by reflection so this still runs on versions whose ItemMeta
			// lacks it. Any lookup or invoke failure leaves the meta unchanged before it is
			// written back.
			Method setCustomDataMethod = Class.forName("org.bukkit.inventory.meta.ItemMeta").getDeclaredMethod("setCustomModelData", Integer.class);
			setCustomDataMethod.invoke(meta, customData);
		} catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | ClassNotFoundException ignored) {
		}
		is.setItemMeta(meta);
	}

	/**
	 * 내구도 적용
	 *
	 * @param is
	 * @param durability
	 */
	public static void setDurability(ItemStack is, short durability) {
        if (durability == -1) return;
        // The argument is remaining durability, but the stack stores damage. For example, max 250
        // and durability 200 stores 50.
        is.setDurability((short) (is.getType().getMaxDurability() - durability));
    }

    /**
     * 아이템 인챈트 반짝임 적용
     *
     * @param is
     * @param b
     */
    public static void setGlowing(ItemStack is, boolean b) {
        setGlowing(is, b, false);
    }

	/**
	 * 아이템 인챈트 반짝임 적용
	 *
	 * @param is
	 * @param b
	 * @param remove b가 false일 때 true로 설정 시 인챈트를 제거
	 */
	public static void setGlowing(ItemStack is, boolean b, boolean remove) {
		ItemMeta meta = is.getItemMeta();
		if (b) {
			// Level 0 is accepted only because the level restriction is bypassed (true). The
			// enchant exists just to produce the glint.
			meta.addEnchant(Enchantment.LURE, 0, true);
			is.setItemMeta(meta);
		} else if (remove) {
			meta.removeEnchant(Enchantment.LURE);
			is.setItemMeta(meta);
		}
	}

	/**
	 * 아이템 이름 적용
	 *
	 * @param is
	 * @param name
	 */
	public static void setDisplayName(ItemStack is, String name) {
		ItemMeta meta = is.getItemMeta();
		meta.setDisplayName(colored(name));
		is.setItemMeta(meta);
	}

	/**
	 * 아이템 로어 적용
	 *
	 * @param is
	 * @param lore
	 */
	public static void setLore(ItemStack is, List<String> lore) {
		ItemMeta meta = is.getItemMeta();
		colored(lore);
		meta.setLore(lore);
		is.setItemMeta(meta);
	}

	/**
	 * 아이템 로어 적용
	 *
	 * @param is
	 * @param index
	 * @param lore
	 */
	public static void setLore(ItemStack is, int index, String lore) {
		ItemMeta meta = is.getItemMeta();
		List<String> loreList = meta.hasLore() ? meta.getLore() : new ArrayList<>();
		try {
			loreList.set(index, lore);
		} catch (Exception ignored) {
			for (int i = 0; i < index + 1; i++)
				loreList.add("");
			loreList.set(index, lore);
		}
		colored(loreList);
		meta.setLore(loreList);
		is.setItemMeta(meta);
	}

	/**
	 * 아이템 로어 초기화
	 *
	 * @param is
	 */
	public static void clearLore(ItemStack is) {
		ItemMeta meta = is.getItemMeta();
		meta.setLore(new ArrayList<>());
		is.setItemMeta(meta);
	}

	/**
	 * 아이템 로어 변수 치환
	 *
	 * @param is
	 * @param replace
	 * @param value
	 */
	public static void replaceLore(ItemStack is, String replace, String value) {
		ItemMeta meta = is.getItemMeta();
		List<String> lore = meta.getLore();
		lore.replaceAll(e -> {
            if (e == null) return null;
            return e.replace(replace, value);
        });
		colored(lore);
		meta.setLore(lore);
		is.setItemMeta(meta);
	}

	/**
	 * List<String>형 로어 변수 치환
	 *
	 * @param lore
	 * @param replace
	 * @param value
	 */
	public static void replaceLore(List<String> lore, String replace, String value) {
		lore.replaceAll(e -> {
			if (e == null) return null;
			return e.replace(replace, value);
		});
		colored(lore);
	}

	/**
	 * 아이템 이름 변수 치환
	 *
	 * @param is
	 * @param replace
	 * @param value
	 */
	public static void replaceDisplayName(ItemStack is, String replace, String value, boolean coloring) {
		ItemMeta meta = is.getItemMeta();
		String name = meta.getDisplayName().replace(replace, value);
		if (coloring) name = colored(name);
		meta.setDisplayName(name);
		is.setItemMeta(meta);
	}

	/**
	 * 아이템 로어를 일정 길이 마다 자르기
	 *
	 * @param lores    로어
	 * @param cutValue 자를 값
	 * @param cutWord  기존의 알맞는 로어를 대체할 단어 (이 글자가 있는 줄에 로어를 재설정)
	 * @param range    자를 길이
	 */
	public static void cutLore(List<String> lores, String cutValue, String cutWord, int range) {
		List<String> value = new ArrayList<>();
		String str = cutValue;
		int l = cutValue.length();
		if (l > range) {
			// Runs l/range+1 times, and range must be above 0. For example, length 25 and range 10
			// gives pieces of 10, 10 and 5. Each piece loses its colours and is prefixed with §f.
			for (int i = 0; i <= l / range; i++) {
				String e = str.length() < range ? str : str.substring(0, range);
				str = str.length() < range ? "" : str.substring(range);
				value.add("§f" + ChatColor.stripColor(e));
			}

			// Only the first line holding cutWord is used: the word is removed and the pieces are
			// inserted before that line. The break is required because addAll changes the list
			// during the for-each.
			int count = -1;
			for (String element : lores) {
				count++;
				if (element.contains(cutWord)) {
					lores.set(count, lores.get(count).replace(cutWord, ""));
					lores.addAll(count, value);
					break;
				}
			}
		} else
			replaceLore(lores, cutWord, cutValue);
	}

	/**
	 * 아이템 로어를 일정 길이 마다 자르기
	 *
	 * @param is       아이템 스택
	 * @param cutValue 자를 값
	 * @param cutWord  기존의 알맞는 로어를 대체할 단어 (이 글자가 있는 줄에 로어를 재설정)
	 * @param range    자를 길이
	 */
	public static void cutLore(ItemStack is, String cutValue, String cutWord, int range) {
		ItemMeta meta = is.getItemMeta();
		List<String> load = meta.getLore();
		cutLore(load, cutValue, cutWord, range);
		meta.setLore(load);
		is.setItemMeta(meta);
	}

	/**
	 * 아이템 이름과 로어 적용
	 *
	 * @param is
	 * @param name
	 * @param lore
	 */
	public static void setItemMeta(ItemStack is, String name, List<String> lore) {
		ItemMeta meta = is.getItemMeta();
		meta.setDisplayName(colored(name));
		// colored rewrites the caller's lore list in place before it is stored.
		colored(lore);
		meta.setLore(lore);
		is.setItemMeta(meta);
	}

	/**
	 * 아이템 로어 추가
	 *
	 * @param is
	 * @param lore
	 */
	public static void addLore(ItemStack is, List<String> lore) {
		ItemMeta meta = is.getItemMeta();
		List<String> loreList = meta.hasLore() ? meta.getLore() : new ArrayList<>();
		if (!lore.isEmpty()) loreList.addAll(lore);
		colored(loreList);
		meta.setLore(loreList);
		is.setItemMeta(meta);
	}

	/**
	 * 아이템 로어 추가
	 *
	 * @param is
	 * @param lore
	 */
	public static void addLore(ItemStack is, String lore) {
		ItemMeta meta = is.getItemMeta();
		List<String> loreList = meta.hasLore() ? meta.getLore() : new ArrayList<>();
		loreList.add(lore);
		colored(loreList);
		meta.setLore(loreList);
		is.setItemMeta(meta);
	}

	/**
	 * 아이템 스택 생성
	 *
	 * @param mat
	 * @return ItemStack
	 */
	public static ItemStack createItemStack(Material mat) {
		return new ItemStack(mat);
	}

	/**
	 * 아이템 스택 생성
	 *
	 * @param mat
	 * @param name
	 * @return ItemStack
	 */
	public static ItemStack createItemStack(Material mat, String name) {
		ItemStack is = new ItemStack(mat);
		setDisplayName(is, name);
		return is;
	}

	/**
	 * 아이템 스택 생성
	 *
	 * @param mat
	 * @param name
	 * @param lore
	 * @return ItemStack
	 */
	public static ItemStack createItemStack(Material mat, String name, List<String> lore) {
		ItemStack is = new ItemStack(mat);
		setItemMeta(is, name, lore);
		return is;
	}

	/**
	 * 아이템 스택 생성 (재료 이름)
	 *
	 * @param mat
	 * @return ItemStack
	 */
	public static ItemStack createItemStack(String mat) {
		return XMaterial.valueOf(mat).parseItem();
	}

	/**
	 * 아이템 스택 생성 (재료 이름)
	 *
	 * @param mat
	 * @param name
	 * @return ItemStack
	 */
	public static ItemStack createItemStack(String mat, String name) {
		ItemStack is = createItemStack(mat);
		setDisplayName(is, name);
		return is;
	}

	/**
	 * 아이템 스택 생성 (재료 이름)
	 *
	 * @param mat
	 * @param name
	 * @param lore
	 * @return ItemStack
	 */
	public static ItemStack createItemStack(String mat, String name, List<String> lore) {
		ItemStack is = createItemStack(mat);
		setItemMeta(is, name, lore);
		return is;
	}

	/**
	 * 아이템 스택 생성 (아이템 코드)
	 *
	 * @param id
	 * @param data
	 * @return ItemStack
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack createItemStack(int id, byte data) {
		// Legacy numeric id plus data byte, using the deprecated Bukkit constructor.
		return new ItemStack(id, 1, (short) 0, data);
	}

	/**
	 * 아이템 스택 생성 (아이템 코드)
	 *
	 * @param id
	 * @return ItemStack
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack createItemStack(int id) {
		return new ItemStack(id);
	}

	/**
	 * Json에 작성된 아이템 스택 가져오기
	 *
	 * @param path 오브젝트 경로
	 * @param j    JsonObject
	 * @return ItemStack
	 */
	public static ItemStack getItemStack(String path, JsonObject j) {
		return getItemStack(new String[]{path}, j);
	}

    /**
     * Json에 작성된 아이템 스택 가져오기
     *
     * @param paths 오브젝트 경로 (N차원 가능)
     * @param j     JsonObject
     * @return ItemStack
     */
    public static ItemStack getItemStack(String[] paths, JsonObject j) {
        JsonObject section = null;
        for (String path : paths)
             section = (section == null ? j : section).get(path).getAsJsonObject();
        assert section != null;

        // "diamond sword" becomes "DIAMOND_SWORD". AIR or "0" returns before any meta is touched.
        String mat = section.get("아이템 타입").getAsString().replace(" ", "_").toUpperCase();
        if (mat.equalsIgnoreCase("AIR") || mat.equalsIgnoreCase("0"))
            return new ItemStack(Material.AIR);   // AIR

        List<String> lore = new ArrayList<>();
        if (section.has("로어")) {
            lore.addAll(FileUtil.getStringList(section.get("로어").getAsJsonArray()));
            colored(lore);
        }

        String name = null;
        if (section.has("아이템 이름"))
            name = colored(section.get("아이템 이름").getAsString());

        // These three keys are required, since Gson get returns null for an absent key.
        boolean glow = section.get("인챈트 효과").getAsBoolean();
        short durability = section.get("내구도").getAsShort();
        int data = section.get("커스텀 모델 데이터").getAsInt();

        ItemStack is = null;
        if (isItemCode(mat)) {
            is = mat.contains(":") ? createItemStack(getItemCodeAndData(mat)[0], (byte) getItemCodeAndData(mat)[1])
                    : createItemStack(getItemCode(mat));    // Item Code
        } else
            is = createItemStack(mat);  // Material Name

        // Only this overload reads leatherHexColor; the JsonObject-only overload ignores it.
        if (section.has("leatherHexColor"))
            setLeatherRGB(is, section.get("leatherHexColor").getAsString());

        if (name != null) setDisplayName(is, name);

        // An absent key and a false key both add no flags, since setItemFlags(is, false) changes
        // nothing.
        if (section.has("임의 옵션") && section.get("임의 옵션").getAsBoolean())
            setItemFlags(is, true);
        else if (!section.has("임의 옵션"))
            setItemFlags(is, false);

        setGlowing(is, glow);
        setDurability(is, durability);
        setCustomModelData(is, data);

        // The lore was already coloured above and setLore colours it again.
        if (!lore.isEmpty()) setLore(is, lore);
        return is;
    }

    /**
     * 아이템 스택에 가죽 색 적용
     *
     * @param is
     * @param hex
     */
    public static void setLeatherRGB(ItemStack is, String hex) {
        if (RPGSharpPlugin.bukkitVersion == BukkitVersion.V_1_12_R1) return;

        // Only materials whose name contains LEATHER go on, so the LeatherArmorMeta cast below
        // relies on this.
        if (!is.getType().name().contains("LEATHER")) return;

        hex = hex.toUpperCase().replace("#", "");
        if (hex.length() != 6) {
            return;
        }

        // "#FF8800" gives r 255, g 136, b 0. Non-hex characters throw NumberFormatException.
        int r = Integer.valueOf(hex.substring(0, 2), 16);
        int g = Integer.valueOf(hex.substring(2, 4), 16);
        int b = Integer.valueOf(hex.substring(4, 6), 16);

        LeatherArmorMeta meta = (LeatherArmorMeta) is.getItemMeta();
        meta.setColor(Color.fromRGB(r, g, b));
        is.setItemMeta(meta);
    }

	/**
	 * Json에 작성된 아이템 스택 가져오기
	 *
	 * @param j 오브젝트 JsonObject
	 * @return ItemStack
	 */
	public static ItemStack getItemStack(JsonObject j) {
		JsonObject section = j;

		String mat = section.get("아이템 타입").getAsString().replace(" ", "_").toUpperCase();
		if (mat.equalsIgnoreCase("AIR") || mat.equalsIgnoreCase("0"))
			return new ItemStack(Material.AIR);   // AIR

		List<String> lore = new ArrayList<>();
		if (section.has("로어")) {
			lore.addAll(FileUtil.getStringList(section.get("로어").getAsJsonArray()));
			colored(lore);
		}

		String name = null;
		if (section.has("아이템 이름"))
			name = colored(section.get("아이템 이름").getAsString());

		boolean glow = section.get("인챈트 효과").getAsBoolean();
		short durability = section.get("내구도").getAsShort();
		int data = section.get("커스텀 모델 데이터").getAsInt();

		ItemStack is = null;
		if (isItemCode(mat)) {
			is = mat.contains(":") ? createItemStack(getItemCodeAndData(mat)[0], (byte) getItemCodeAndData(mat)[1])
					: createItemStack(getItemCode(mat));    // Item Code
		} else
			is = createItemStack(mat);  // Material Name

		if (name != null) setDisplayName(is, name);

		if (section.has("임의 옵션") && section.get("임의 옵션").getAsBoolean())
			setItemFlags(is, true);
		else if (!section.has("임의 옵션"))
			setItemFlags(is, false);

		setGlowing(is, glow);
		setDurability(is, durability);
		setCustomModelData(is, data);

		if (!lore.isEmpty()) setLore(is, lore);
		return is;
	}

	/**
	 * 아이템이 커스텀된 아이템인지 확인하기
	 *
	 * @param is
	 * @return boolean
	 */
    public static boolean hasDisplayNameAndLore(ItemStack is) {
        return is.hasItemMeta() && is.getItemMeta().hasDisplayName() && is.getItemMeta().hasLore();
    }

    /**
     * 아이템 이름이 작성되었는지 확인하기
     *
     * @param is
     * @return boolean
     */
    public static boolean hasDisplayName(ItemStack is) {
        return is.hasItemMeta() && is.getItemMeta().hasDisplayName();
    }

    /**
     * 아이템 로어(설명)이 작성되었는지 확인하기
     *
     * @param is
     * @return boolean
     */
    public static boolean hasLore(ItemStack is) {
        return is.hasItemMeta() && is.getItemMeta().hasLore();
    }

    /**
     * 해당 글자가 아이템 코드인지 판별하기
     *
     * @param id 아이템 코드
     * @return boolean
     */
    public static boolean isItemCode(String id) {
        try {
            // Any string containing ':' counts as a code even if it is not numeric, so the later
            // parse can still throw.
            if (id.contains(":")) return true;
            Integer.parseInt(id);
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 해당 글자를 아이템 코드로 변환
     *
     * @param id
     * @return int
     */
    public static int getItemCode(String id) {
        return Integer.parseInt(id);
    }

    /**
     * 해당 글자를 아이템 코드와 데이터 값으로 변환
     *
     * @param id
     * @return String[code:data]를 숫자형으로 변환
     */
    public static int[] getItemCodeAndData(String id) {
        String[] t = id.split(":");
        // "35:14" gives {35, 14}; parts after the second ':' are ignored.
        return new int[]{Integer.parseInt(t[0]), Integer.parseInt(t[1])};
    }

	/**
	 * type 입력 시 아이템 이름, typeAmount 입력 시 [아이템 이름 x 개수] 반환
	 *
	 * @param is
	 * @param typeAmount
	 * @return String
	 */
	public static String getDisplayName(ItemStack is, boolean typeAmount) {
		ItemMeta meta = is.getItemMeta();
		String name = is.getType().name().replace("_", " ").toLowerCase();
		int amount = is.getAmount();

		// Without a display name, the type name is used: DIAMOND_SWORD with amount 3 gives
		// "diamond sword x3".
		return is.hasItemMeta() && meta.hasDisplayName() ? typeAmount ? meta.getDisplayName() + " x" + amount : meta.getDisplayName() : typeAmount ? name + " x" + amount : name;

	}

}
