/*
 * Keeps a static registry of RPG item templates keyed by data code and rebuilds item stacks from
 * those templates. An item's data code is read from its DATA_CODE NBT tag; removePrevDataCode
 * first moves a code found in the localized name into that tag. update(ItemStack) clones the
 * registered template, copies across the NBT values listed in SAVE_NBT_TAG_KEYS and lets
 * RPGItemUpdateEvent listeners adjust the result. The inventory overloads and updateAll apply that
 * rebuild to every slot of online players' inventories, ender chests and chests.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem.objects;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.nbttag.NBTTagAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.NBTTagKey;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.SaveNBTTagKeyType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.rpgitem.RPGItemReloadEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.rpgitem.RPGItemUpdateEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.InventoryUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.chest.objects.ChestLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class RPGItemLoader {
    
    /**
     * Registry of templates keyed by data code; every lookup, give, rebuild and migration check
     * goes through this map.
     */
    private static final Map<String, RPGItem> rpgItem = new HashMap<>();
    private static final String ARMOURER_WORKSHOP_KEY = "armourersWorkshop";
    /**
     * NBT tag keys, grouped by value type, whose values update(ItemStack) reads from the old item
     * and writes onto the rebuilt one.
     */
    public static final Map<SaveNBTTagKeyType, List<String>> SAVE_NBT_TAG_KEYS = new HashMap<>();
    
    /**
     * Gives every SaveNBTTagKeyType an empty list up front, so the get calls in update(ItemStack)
     * always return a list.
     */
    static
    {
        for (SaveNBTTagKeyType saveNBTTagKeyType : SaveNBTTagKeyType.values()) {
            SAVE_NBT_TAG_KEYS.put(saveNBTTagKeyType, new ArrayList<>());
        }
    }
    
    public static Map<String, RPGItem> getMap() {
        return rpgItem;
    }
    
    /**
     * Keyed by the item's own data code, so registering a second item with the same code replaces
     * the first.
     */
    public static void put(RPGItem rpgItem) {
        getMap().put(rpgItem.getDataCode(), rpgItem);
    }
    
    public static boolean containsKey(String dataCode) {
        return getMap().containsKey(dataCode);
    }
    
    public static boolean containsKey(ItemStack itemStack) {
        return getMap().containsKey(getDataCode(itemStack));
    }
    
    /**
     * Returns a new list, so callers can change it without touching the registry.
     */
    public static List<RPGItem> getRPGItems() {
        return new ArrayList<>(getMap().values());
    }
    
    public static ItemStack getItemStack(String dataCode) {
        return getItemStack(dataCode, 1);
    }
    
    /**
     * Clones the template so that setting the amount never changes the registered item; the data
     * code must be registered or the map lookup yields null.
     */
    public static ItemStack getItemStack(String dataCode, int amount) {
        ItemStack itemStack = getMap().get(dataCode).getFakeItem().getItemStack().clone();
        itemStack.setAmount(amount);
        return itemStack;
    }
    
    public static RPGItem getRPGItem(String dataCode) {
        return getMap().get(dataCode);
    }
    
    public static RPGItem getRPGItem(ItemStack itemStack) {
        return getRPGItem(getDataCode(itemStack));
    }
    
    public static boolean hasDataCode(ItemStack itemStack) {
        return getDataCode(itemStack) != null;
    }
    
    /**
     * A null result means the stack has no DATA_CODE tag, which is how hasDataCode tells plain
     * items from RPG items.
     */
    public static String getDataCode(ItemStack itemStack) {
        return RPGSharpPlugin.getInstance().getNBTTagAPI().getString(itemStack, NBTTagKey.DATA_CODE.name());
    }
    
    public static void giveItem(Player player, String dataCode) {
        player.getInventory().addItem(getItemStack(dataCode));
    }
    
    /**
     * Removes each stack from InventoryUtil.getRPGItems whose data code equals the given one.
     */
    public static void takeItem(Player player, String dataCode) {
        PlayerInventory playerItem = player.getInventory();
        for (ItemStack rpgItem : InventoryUtil.getRPGItems(playerItem)) {
            if (!getDataCode(rpgItem).equals(dataCode)) continue;
            playerItem.remove(rpgItem);
        }
    }
    
    public static void update(Inventory... inventories) {
        for (Inventory inventory : inventories) {
            update(inventory);
        }
    }
    
    /**
     * Rebuilds each RPG item in place, empties slots whose code is no longer registered, and
     * leaves plain items alone.
     */
    public static void update(Inventory inventory) {
        // Starts at -1 and is incremented before any continue, so i always equals the slot index
        // of the current stack.
        int i = -1;
        for (ItemStack itemStack : inventory.getContents()) {
            i++;
            if (itemStack == null || itemStack.getType() == Material.AIR) continue;
            // Migrates a code held in the localized name first; without this, older items would
            // fail hasDataCode and be skipped.
            itemStack = RPGItemLoader.removePrevDataCode(itemStack);
            if (!RPGItemLoader.hasDataCode(itemStack)) continue;
            // A tagged item whose code is absent from the registry is replaced with air rather
            // than rebuilt.
            if (RPGItemLoader.getRPGItem(itemStack) == null) {
                inventory.setItem(i, new ItemStack(Material.AIR));
                continue;
            }
            ItemStack updateItem = RPGItemLoader.update(itemStack);
            inventory.setItem(i, updateItem);
        }
    }
    
    /**
     * Fires the reload event before rebuilding, then refreshes each online player's inventory,
     * ender chest, account chest (by UUID) and character chest (by nickname); both chest maps must
     * hold an entry for every online player.
     */
    public static void updateAll() {
        RPGItemReloadEvent event = new RPGItemReloadEvent();
        Bukkit.getPluginManager().callEvent(event);
        for (RPGPlayer rpgPlayer : RPGPlayerLoader.getOnlineRPGPlayers()) {
            Player player = rpgPlayer.toPlayer();
            RPGItemLoader.update(player.getInventory(), player.getEnderChest());
            ChestLoader.accountChest.get(rpgPlayer.getUUID()).updateInventory();
            ChestLoader.characterChest.get(rpgPlayer.getNickname()).updateInventory();
        }
    }
    
    /**
     * Keeps the stack's amount and saved tag values, but takes everything else from a fresh clone
     * of the registered template.
     */
    public static ItemStack update(ItemStack itemStack) {
        itemStack = RPGItemLoader.removePrevDataCode(itemStack);
        int amount = itemStack.getAmount();
        // An effectively final copy, because the lambdas below cannot capture itemStack, which is
        // reassigned.
        ItemStack finalItemStack = itemStack;
        Map<String, String> stringSavedTags = new HashMap<>();
        Map<String, Double> numberSavedTags = new HashMap<>();
        
        // Keep the saved NBT tags of the old item and copy them onto a fresh copy of the registered item
        NBTTagAPI nbtTagAPI = RPGSharpPlugin.getInstance().getNBTTagAPI();
        SAVE_NBT_TAG_KEYS.get(SaveNBTTagKeyType.STRING).stream().filter(x -> nbtTagAPI.hasTag(finalItemStack, x)).forEach(x -> stringSavedTags.put(x, nbtTagAPI.getString(finalItemStack, x)));
        SAVE_NBT_TAG_KEYS.get(SaveNBTTagKeyType.NUMBER).stream().filter(x -> nbtTagAPI.hasTag(finalItemStack, x)).forEach(x -> numberSavedTags.put(x, nbtTagAPI.getNumber(finalItemStack, x)));
        String dataCode = getDataCode(itemStack);
        // setString and setNumber return a stack, so the reference holds the latest one across the
        // lambda calls; with tags a and b, the template clone gets a, then that result gets b.
        AtomicReference<ItemStack> newItemStack = new AtomicReference<>(getItemStack(dataCode));
        stringSavedTags.keySet().forEach(key -> newItemStack.set(nbtTagAPI.setString(newItemStack.get(), key, stringSavedTags.get(key))));
        numberSavedTags.keySet().forEach(key -> newItemStack.set(nbtTagAPI.setNumber(newItemStack.get(), key, numberSavedTags.get(key))));
        
        RPGItemUpdateEvent event = new RPGItemUpdateEvent(newItemStack.get(), dataCode);
        Bukkit.getPluginManager().callEvent(event);
        // When cancelled, the rebuilt item is returned without any change a listener made through
        // the event.
        if (event.isCancelled()) {
            itemStack = newItemStack.get();
            itemStack.setAmount(amount);
            return itemStack;
        }
        itemStack = event.getItemStack();
        itemStack.setAmount(amount);
        return itemStack;
    }
    
    /**
     * Only a non-empty localized name that is also a registered code is moved: for a registered
     * code sword01, the localized name is cleared and DATA_CODE is set to sword01.
     */
    public static ItemStack removePrevDataCode(ItemStack itemStack) {
        if(!itemStack.hasItemMeta()) return itemStack;
        ItemMeta itemMeta = itemStack.getItemMeta();
        String dataCode = itemMeta.getLocalizedName();
        if (dataCode == null || dataCode.length() == 0) return itemStack;
        if (!containsKey(dataCode)) return itemStack;
        itemMeta.setLocalizedName(null);
        itemStack.setItemMeta(itemMeta);
        // Uses the returned stack, since the NBT API hands back the tagged item rather than
        // changing the one passed in.
        itemStack = RPGSharpPlugin.getInstance().getNBTTagAPI().setString(itemStack, NBTTagKey.DATA_CODE.name(), dataCode);
        return itemStack;
    }
    
}
