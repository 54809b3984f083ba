/*
 * Turns inventories, item lists and single items into Base64 text and back using Bukkit's object
 * streams, and turns chat components into JSON and back. Inventory data starts with the slot
 * count, may hold a UTF title next, and then holds one object per slot including empty ones, so a
 * reader must expect the same layout as its writer. The stream-based methods log failures at
 * WARNING and rethrow them, mostly as IllegalStateException; the single-item deserialize throws
 * NullPointerException instead.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.google.common.collect.Lists;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.plugins.chest.objects.Chest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;
import org.yaml.snakeyaml.external.biz.base64Coder.Base64Coder;

public class Serializer {

    /**
     * Writes the slot count, the caller's title and then every slot in order, with null for empty
     * ones. For example, a 27-slot chest yields one int, one string and 27 objects.
     * deserializeInventory(String, InventoryHolder) and deserializeInventory(String) read this
     * titled layout back.
     */
    public static String serializeInventory(Inventory inventory, String title) throws IllegalStateException {
        try {
            String result;
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                 BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream)) {
                dataOutput.writeInt(inventory.getSize());
                dataOutput.writeUTF(title);
                for (int i = 0; i < inventory.getSize(); ++i) {
                    dataOutput.writeObject(inventory.getItem(i));
                }
                // The bytes are taken while the streams are still open inside the
                // try-with-resources block, and encodeLines spreads the Base64 over several lines;
                // the decoders use decodeLines to match.
                result = Base64Coder.encodeLines(outputStream.toByteArray());
            }
            return result;
        } catch (Exception e) {
            RPGSharpPlugin.getPluginLogger().log(Level.WARNING, e.getMessage());
            throw new IllegalStateException("Unable to save item stacks.", e);
        }
    }

    /**
     * Uses the same layout as the overload above, but takes the title from the inventory itself.
     */
    public static String serializeInventory(Inventory inventory) throws IllegalStateException {
        try {
            String result;
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                 BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream)) {
                dataOutput.writeInt(inventory.getSize());
                dataOutput.writeUTF(inventory.getTitle());
                for (int i = 0; i < inventory.getSize(); ++i) {
                    dataOutput.writeObject(inventory.getItem(i));
                }
                result = Base64Coder.encodeLines(outputStream.toByteArray());
            }
            return result;
        } catch (Exception e) {
            RPGSharpPlugin.getPluginLogger().log(Level.WARNING, e.getMessage());
            throw new IllegalStateException("Unable to save item stacks.", e);
        }
    }

    /**
     * Reads only the slot count and then the slot objects, with no title in the data; the title
     * comes from the argument and the inventory has no holder. This matches the layout written by
     * serializePlayerInventory and serializeInventory(Chest).
     */
    public static Inventory deserializeInventory(String data, String title) {
        try {
            Inventory inventory;
            try (ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64Coder.decodeLines(data));
                 BukkitObjectInputStream dataInput = new BukkitObjectInputStream(inputStream)) {
                // The size read from the data sets the slot count, so the loop below reads exactly
                // that many objects.
                inventory = Bukkit.getServer().createInventory((InventoryHolder) null, dataInput.readInt(), title);
                for (int i = 0; i < inventory.getSize(); ++i) {
                    inventory.setItem(i, (ItemStack) dataInput.readObject());
                }
            }
            return inventory;
        } catch (ClassNotFoundException | IOException e) {
            RPGSharpPlugin.getPluginLogger().log(Level.WARNING, e.getMessage());
            throw new IllegalStateException("Unable to save item stacks.", e);
        }
    }

    /**
     * Reads the count and the title from the data and gives the new inventory the caller's holder,
     * matching the titled serializeInventory overloads.
     */
    public static Inventory deserializeInventory(String data, InventoryHolder owner) {
        try {
            Inventory inventory;
            try (ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64Coder.decodeLines(data));
                 BukkitObjectInputStream dataInput = new BukkitObjectInputStream(inputStream)) {
                int num = dataInput.readInt();
                String title = dataInput.readUTF();
                inventory = Bukkit.getServer().createInventory(owner, num, title);
                for (int i = 0; i < inventory.getSize(); ++i) {
                    inventory.setItem(i, (ItemStack) dataInput.readObject());
                }
            }
            return inventory;
        } catch (ClassNotFoundException | IOException e) {
            RPGSharpPlugin.getPluginLogger().log(Level.WARNING, e.getMessage());
            throw new IllegalStateException("Unable to save item stacks.", e);
        }
    }

    /**
     * Same as the holder overload, except that the inventory gets no holder.
     */
    public static Inventory deserializeInventory(String data) {
        try {
            Inventory inventory;
            try (ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64Coder.decodeLines(data));
                 BukkitObjectInputStream dataInput = new BukkitObjectInputStream(inputStream)) {
                int num = dataInput.readInt();
                String title = dataInput.readUTF();
                inventory = Bukkit.getServer().createInventory((InventoryHolder) null, num, title);
                for (int i = 0; i < inventory.getSize(); ++i) {
                    inventory.setItem(i, (ItemStack) dataInput.readObject());
                }
            }
            return inventory;
        } catch (ClassNotFoundException | IOException e) {
            RPGSharpPlugin.getPluginLogger().log(Level.WARNING, e.getMessage());
            throw new IllegalStateException("Unable to save item stacks.", e);
        }
    }

    /**
     * 플레이어 인벤토리를 문자열 화합니다
     *
     * @param player 플레이어
     * @return 문자열 화된 결과
     */
    public static String serializePlayerInventory(Player player) throws IllegalStateException {
        try {
            String result;
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                 BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream)) {
                // Player inventory layout: the slot count and then each slot, with no title;
                // deserializePlayerInventory reads it back.
                Inventory inventory = player.getInventory();
                dataOutput.writeInt(inventory.getSize());
                for (int i = 0; i < inventory.getSize(); ++i) {
                    dataOutput.writeObject(inventory.getItem(i));
                }
                result = Base64Coder.encodeLines(outputStream.toByteArray());
            }
            return result;
        } catch (Exception e) {
            RPGSharpPlugin.getPluginLogger().log(Level.WARNING, e.getMessage());
            throw new IllegalStateException("Unable to save item stacks.", e);
        }
    }

    /**
     * 문자열화된 플레이어 인벤토리를 역직렬화하여 반환합니다
     * @param base64 문자열화된 인벤토리
     * @return 플레이어 인벤토리
     */
    public static Inventory deserializePlayerInventory(String base64) {
        // A null string is rejected before decoding, with a log line that names this method.
        if (base64 == null) {
            RPGSharpPlugin.getPluginLogger().log(Level.WARNING, "deserializePlayerInventory is Null");
            throw new IllegalStateException("Unable to save item stacks.");
        }
        try {
            Inventory inventory;
            try (ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64Coder.decodeLines(base64));
                 BukkitObjectInputStream dataInput = new BukkitObjectInputStream(inputStream)) {
                int num = dataInput.readInt();

                // The target is a new PLAYER-type inventory with no holder, whatever count was
                // stored; the loop still runs as many times as the stored count.
                inventory = Bukkit.createInventory(null, InventoryType.PLAYER);
                for (int i = 0; i < num; ++i) {
                    // Each slot read is guarded on its own, so one unreadable item leaves its slot
                    // empty while the rest still load; stored nulls are skipped and also leave
                    // empty slots.
                    try {
                        Object itemStack = dataInput.readObject();

                        if (itemStack != null) {
                            inventory.setItem(i, (ItemStack) itemStack);
                        }
                    } catch (Exception e) {
                        // 읽을 수 없는 슬롯은 건너뜁니다
                    }
                }
            }
            return inventory;
        } catch (Exception e) {
            RPGSharpPlugin.getPluginLogger().log(Level.WARNING, e.getMessage());
            throw new IllegalStateException("Unable to save item stacks.", e);
        }
    }


    /**
     * 아이탬 스택들을 문자열로 만듭니다
     *
     * @param items 아이탬 스택들
     * @return 문자열
     */
    public static String serializeItems(List<ItemStack> items) throws IllegalStateException {
        try {
            String result;
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                 BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream)) {
                // The count comes first so deserializeItems knows how many objects follow; an
                // empty list writes only the count 0.
                dataOutput.writeInt(items.size());
                for (ItemStack is : items) dataOutput.writeObject(is);
                result = Base64Coder.encodeLines(outputStream.toByteArray());
            }
            return result;
        } catch (Exception e) {
            RPGSharpPlugin.getPluginLogger().log(Level.WARNING, e.getMessage());
            throw new IllegalStateException("Unable to save item stacks.", e);
        }
    }

    /**
     * 문자열화 된 아이탬 스택들을 불러옵니다
     * @param base64 문자열
     * @return 아이탬 스택들
     */
    public static List<ItemStack> deserializeItems(String base64) {
        try {
            List<ItemStack> result;
            try (ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64Coder.decodeLines(base64));
                 BukkitObjectInputStream dataInput = new BukkitObjectInputStream(inputStream)) {
                int num = dataInput.readInt();
                List<ItemStack> items = Lists.newArrayList();

                // Nulls written by serializeItems come back as null elements, keeping positions;
                // for example, [sword, null] returns a two-element list.
                for (int i = 0; i < num; ++i)
                    items.add((ItemStack) dataInput.readObject());
                result = items;
            }
            return result;
        } catch (ClassNotFoundException | IOException e) {
            RPGSharpPlugin.getPluginLogger().log(Level.WARNING, e.getMessage());
            throw new IllegalStateException("Unable to save item stacks.", e);
        }
    }

    /**
     * 아이탬 스택을 문자열로 변환합니다
     * @param itemStack 아이탬 스택
     * @return 문자열
     */
    public static String serialize(ItemStack itemStack) {
        try {
            String result;
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                 BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream)) {
                // A single item is written with no count before it, so only deserialize(String)
                // reads this form.
                dataOutput.writeObject(itemStack);
                result = Base64Coder.encodeLines(outputStream.toByteArray());
            }
            return result;
        } catch (Exception e) {
            RPGSharpPlugin.getPluginLogger().log(Level.WARNING, e.getMessage());
            throw new IllegalStateException("Unable to save item stacks.", e);
        }
    }

    /**
     * 상자의 아이탬들을 문자열로 변환합니다
     * @param chest 상자
     * @return 문자열
     */
    public static String serializeInventory(Chest chest) throws IllegalStateException {
        try {
            String result;
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                 BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream)) {
                // The chest's inventory is written as the slot count and then the slots, with no
                // title.
                Inventory inventory = chest.getInventory();

                dataOutput.writeInt(inventory.getSize());

                for (int i = 0; i < inventory.getSize(); ++i) {
                    dataOutput.writeObject(inventory.getItem(i));
                }

                result = Base64Coder.encodeLines(outputStream.toByteArray());
            }
            return result;
        } catch (Exception e) {
            RPGSharpPlugin.getPluginLogger().log(Level.WARNING, e.getMessage());
            throw new IllegalStateException("Unable to save item stacks.", e);
        }
    }

    /**
     * 아이탬 스택 목록을 문자열 목록으로 변환합니다
     * @param itemStackList 아이탬들
     * @return 문자들
     */
    public static List<String> serialize(List<ItemStack> itemStackList) {
        List<String> serializedList = new ArrayList<>();
        // Each item gets its own Base64 string in list order; a failure on any item throws, and no
        // list is returned.
        for (ItemStack itemStack : itemStackList) serializedList.add(serialize(itemStack));
        return serializedList;
    }

    /**
     * 역직렬화
     * @param serializedItemStack 문자열
     * @return 아이탬스택
     */
    public static ItemStack deserialize(String serializedItemStack) {
        try {
            ItemStack result;
            // decodeLines accepts the line-wrapped output produced by encodeLines.
            try (ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64Coder.decodeLines(serializedItemStack));
                 BukkitObjectInputStream dataInput = new BukkitObjectInputStream(inputStream)) {
                result = (ItemStack) dataInput.readObject();
            }
            return result;
        } catch (ClassNotFoundException | IOException e) {
            RPGSharpPlugin.getPluginLogger().log(Level.WARNING, e.getMessage());
            // The log line is the only record of the cause: the NullPointerException thrown here
            // carries no message or cause, and a ClassCastException is not caught at all.
            throw new NullPointerException();
        }
    }

    /**
     * 역직렬화
     * @param serializedItemStackList 문자열 목록
     * @return 아이탬스택 목록
     */
    public static List<ItemStack> deserialize(List<String> serializedItemStackList) {
        List<ItemStack> deserializedList = new ArrayList<>();
        for (String serializedItemStack : serializedItemStackList)
            deserializedList.add(deserialize(serializedItemStack));
        return deserializedList;
    }

    /**
     * 텍스트 컴포넌트를 JSON 문자열로 직렬화합니다.
     * @param input 원본 데이터
     * @return 직렬화된 문자열
     */
    public static String serializeTextComponent(BaseComponent[] input){
        // Converts the components into the JSON chat format of the BungeeCord chat API.
        return ComponentSerializer.toString(input);
    }

    /**
     * 텍스트 컴포넌트를 JSON 문자열로 직렬화합니다.
     * @param input 원본 데이터
     * @return 직렬화된 문자열
     */
    public static String serializeTextComponent(TextComponent[] input){
        return ComponentSerializer.toString(input);
    }

    /**
     * 텍스트 컴포넌트를 JSON 문자열로 직렬화합니다.
     * @param input 원본 데이터
     * @return 직렬화된 문자열
     */
    public static String serializeTextComponent(TextComponent input){
        return ComponentSerializer.toString(input);
    }

    /**
     * 텍스트 컴포넌트를 JSON 문자열로 직렬화합니다.
     * @param input 원본 데이터
     * @return 직렬화된 문자열
     */
    public static String serializeTextComponent(BaseComponent input){
        return ComponentSerializer.toString(input);
    }

    /**
     * 직렬화된 문자열을 BaseComponent 배열로 해석합니다.
     * @param input 직렬화된 데이터
     * @return 역직렬화 된 결과물
     */
    public static BaseComponent[] deserializeTextComponent(String input){
        // Always returns an array, so a single serialized component comes back as a one-element
        // array.
        return ComponentSerializer.parse(input);
    }



}
