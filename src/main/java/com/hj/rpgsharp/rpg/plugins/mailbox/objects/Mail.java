/*
 * Holds one mail: sender, letter text, attached money and attached items, with the items stored as
 * serialized strings. Every constructor and createMail factory goes through initDefault before any
 * items are added. getItems deserializes the stored strings and merges stacks that match on type,
 * durability and meta hash into one stack with the summed amount. receive gives those merged
 * stacks and any positive money to a player.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.EconomyUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.Serializer;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

@Setter
@Getter
public class Mail {
    private String sender, letter;
    private List<String> items;
    private double money;

    public Mail(String sender, String letter) {
        initDefault(sender, letter, 0.0);
    }

    /**
     * @param sender 보낸이
     * @param letter 편지
     * @param money 첨부된 돈
     */
    public Mail(String sender, String letter, double money) {
        initDefault(sender, letter, money);
    }

    /**
     * @param sender 보낸이
     * @param letter 편지
     * @param money 첨부된 돈
     * @param items 첨부된 아이템
     */
    public Mail(String sender, String letter, double money, List<ItemStack> items) {
        initDefault(sender, letter, money);
        // An empty list keeps the fresh list from initDefault; a non-empty one replaces the
        // contents through setItems, which serializes every given stack.
        if(!items.isEmpty()) setItems(items);
    }

    public Mail(String sender, String letter, double money, ItemStack... items) {
        initDefault(sender, letter, money);
        // Unlike the List constructor, null and air entries are skipped here.
        for(ItemStack item : items) {
            if(item != null && item.getType() != Material.AIR)
                this.items.add(Serializer.serialize(item));
        }
    }

    private void initDefault(String sender, String letter, double money) {
        this.sender = sender;
        // Color codes are stripped and a white code is put in front, so "§cHi" is stored as
        // "§fHi".
        this.letter = "§f" + ChatColor.stripColor(letter);
        // The items list is created here, so the constructors must call this before they add
        // items.
        this.items = new ArrayList<>();
        this.money = money;
    }

    public static Mail createMail(String sender, String letter) {
        return createMail(sender, letter, 0.0);
    }

    public static Mail createMail(String sender, String letter, double money) {
        return createMail(sender, letter, money, new ArrayList<>());
    }

    public static Mail createMail(String sender, String letter, double money, List<ItemStack> items) {
        return new Mail(sender, letter, money, items);
    }

    public static Mail createMail(String sender, String letter, double money, ItemStack... items) {
        return new Mail(sender, letter, money, items);
    }

    /**
     * 우편 아이템 리스트를 가져옵니다. <br>
     * 동일한 아이템(이름, 로어 등)이 있는 경우 물품 슬롯을 하나의 슬롯으로 합칩니다.
     * @return 아이템 스택 리스트
     */
    public List<ItemStack> getItems() {
        List<ItemStack> items = Serializer.deserialize(this.getSerializeItems());

        // Entries that deserialize to null are dropped before merging.
        items.removeIf(Objects::isNull);

        Map<String, ItemStack> itemMap = new HashMap<>();
        for (ItemStack item : items) {
            // Stacks that share this key are summed, so stored stacks of 16 and 48 of the same
            // item come back as one stack of 64.
            String key = getItemKey(item);

            if (itemMap.containsKey(key)) {
                ItemStack existingItem = itemMap.get(key);
                existingItem.setAmount(existingItem.getAmount() + item.getAmount());
            } else {
                itemMap.put(key, item.clone());
            }
        }

        // The order follows the HashMap, not the stored order.
        return new ArrayList<>(itemMap.values());
    }

    private String getItemKey(ItemStack item) {
        return item.getType().toString()
                + ":" + item.getDurability()
                + ":" + item.getItemMeta().hashCode();
    }

    public void receive(RPGPlayer rpgPlayer) {
        receive(rpgPlayer.toPlayer());
    }

    public void receive(Player player) {
        getItems().forEach(item -> player.getInventory().addItem(item));
        // Money is credited only when it is positive, so zero or negative amounts add nothing.
        if(money > 0) EconomyUtil.addMoney(player, money);
    }

    /**
     * Returns the backing list itself, so changes made by callers alter this mail.
     */
    public List<String> getSerializeItems() {
        return items;
    }

    public void setItems(Inventory inventory) {
        getSerializeItems().clear();
        // Reads slots 0 to 44, the same range that MailCloseListener returns on close, and skips
        // empty slots.
        for(int i = 0; i <= 44; i++) {
            ItemStack item = inventory.getItem(i);
            if(item == null || item.getType() == Material.AIR) continue;
            getSerializeItems().add(Serializer.serialize(item));
        }
    }

    public void setItems(List<ItemStack> items) {
        getSerializeItems().clear();
        items.forEach(item -> getSerializeItems().add(Serializer.serialize(item)));
    }

    public void addItem(ItemStack item) {
        getSerializeItems().add(Serializer.serialize(item));
    }

    public void removeItem(ItemStack item) {
        // Entries are compared as serialized strings, so the first entry equal to the item's
        // serialization is removed, and nothing is removed if none matches.
        getSerializeItems().remove(Serializer.serialize(item));
    }
}
