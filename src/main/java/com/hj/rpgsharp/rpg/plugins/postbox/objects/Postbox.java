/*
 * A player's postbox, keyed by UUID string in the shared cache, lists the names of posts sent to
 * that player and maps each name to its expiry time in epoch milliseconds. Adding or removing a
 * name updates both collections and saves the postbox at once. The view methods build a 54-slot
 * menu with one chest per live post, showing its description, needed space and remaining time.
 * They skip names whose post is missing from the cache or whose time has passed.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.objects;

import com.hj.rpgsharp.rpg.plugins.postbox.cache.PostboxCache;
import com.hj.rpgsharp.rpg.plugins.postbox.storage.PostboxSaver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Postbox {
    private String uuid;
    private List<String> postNames;
    /**
     * Values are absolute deadlines taken from Post.getTime at the moment the name is added.
     */
    private Map<String, Long> times;

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public List<String> getPostNames() {
        return postNames;
    }

    public void removePostName(Post post){
        String postName = post.getName();
        this.postNames.remove(postName);
        this.times.remove(postName);
        save();
    }

    public void removePostName(String postName){
        this.postNames.remove(postName);
        this.times.remove(postName);
        save();
    }

    public void addPostName(String postName){
        this.postNames.add(postName);
        // The post must already be in the cache, because its lifetime is turned into a deadline
        // here.
        this.times.put(postName, getPost(postName).getTime());
        save();
    }

    public void addPostName(Post post){
        String name = post.getName();
        this.postNames.add(name);
        this.times.put(name, getPost(name).getTime());
        save();
    }

    public Post getPost(String postName){
        return PostboxCache.getInstance().posts.get(postName);
    }

    public Map<String, Long> getTimes() {
        return times;
    }

    public void view(Player player){
        Inventory inv = Bukkit.createInventory(null, 54, "우편함");

        long currentTime = System.currentTimeMillis();

        // iterate over a copy so expired names can be removed from the list
        for(String s : new ArrayList<>(this.postNames)){
            Post post = getPost(s);
            long expireTime = this.times.get(s);
            // A negative value means the deadline has passed.
            long time = expireTime - currentTime;
            if (time < 0 || post == null) {
                postNames.remove(s);
                continue;
            }

            ItemStack item = new ItemStack(Material.CHEST);
            ItemMeta meta = item.getItemMeta();
            List<String> lore = new ArrayList<>();

            for(String str : post.getDescription()){
                lore.add(str);
            }

            lore.add("");
            lore.add("§f필요 공간 : " + post.getSpaceAmount() + "칸");
            lore.add("§f남은 시간 : " + getTime(time));

            meta.setLore(lore);
            meta.setDisplayName(post.getName());

            item.setItemMeta(meta);

            inv.addItem(item);
        }

        player.openInventory(inv);
    }

    /**
     * Splits a millisecond span into days, hours, minutes and seconds. For example, 90,061,000 ms
     * becomes 90,061 s, which is 1 day with 3,661 s left, then 1 hour with 61 s left, then 1
     * minute and 1 second.
     */
    public String getTime(long time){
        time = time / 1000;

        int day = (int) time / (60 * 60 * 24);
        time -= (60 * 60 * 24) * day;
        int hour = (int) time / (60 * 60);
        time -= (60 * 60) * hour;
        int min = (int) time / 60;
        time -= 60 * min;
        int sec = (int) time;

        return day+"일 "+hour+"시간 "+min+"분 "+sec+"초";
    }

    /**
     * Unlike removePostName, this does not save; the caller decides when to persist.
     */
    public void removePost(String name){
        this.postNames.remove(name);
        this.times.remove(name);
    }

    /**
     * Does nothing when the owner is offline. Names to drop are collected first and removed after
     * the loop, because removing from postNames while iterating over it would break the loop.
     */
    public void view(){
        Player player = Bukkit.getPlayer(UUID.fromString(uuid));

        if(player == null) return;

        long currentTime = System.currentTimeMillis();

        List<String> expiredNames = new ArrayList<>();

        Inventory inv = Bukkit.createInventory(null, 54, "우편함");

        for(String s : this.postNames){
            Post post = getPost(s);
            long expireTime = this.times.get(s);
            long time = expireTime - currentTime;
            if (time < 0 || post == null) {
                expiredNames.add(s);
                continue;
            }

            ItemStack item = new ItemStack(Material.CHEST);
            ItemMeta meta = item.getItemMeta();
            List<String> lore = new ArrayList<>();

            lore.addAll(post.getDescription());

            lore.add("");
            lore.add("§f필요 공간 : " + post.getSpaceAmount() + "칸");
            lore.add("§f남은 시간 : " + getTime(time));

            meta.setLore(lore);
            meta.setDisplayName(post.getName());

            item.setItemMeta(meta);

            inv.addItem(item);
        }

        for(String s : expiredNames){
            removePost(s);
        }

        player.openInventory(inv);
    }

    /**
     * Persists through PostboxSaver. The add and remove methods call this after each change.
     */
    public void save(){
        PostboxSaver.savePostbox(this);
    }

    /**
     * A new empty postbox replaces any cached one for the same UUID and is saved right away.
     */
    public Postbox(String uuid) {
        this.uuid = uuid;
        this.postNames = new ArrayList<>();
        this.times = new HashMap<>();

        PostboxCache.getInstance().postboxes.put(uuid, this);
        this.save();
    }

    /**
     * Keeps the given collections as its own and registers the postbox without saving it.
     */
    public Postbox(String uuid, List<String> postNames, Map<String, Long> times) {
        this.uuid = uuid;
        this.postNames = postNames;
        this.times = times;

        PostboxCache.getInstance().postboxes.put(uuid, this);
    }
}
