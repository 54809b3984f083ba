/*
 * A named post holds item contents, description lines and a lifetime in milliseconds. Every
 * constructor registers the instance in the shared post cache under its name, replacing any
 * earlier post with that name. The inventory field is transient, so serialized forms carry only
 * serializeInventory. loadInventory rebuilds the inventory from that string or, when it is empty,
 * creates a blank 54-slot inventory titled with the name.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.Serializer;
import com.hj.rpgsharp.rpg.plugins.postbox.cache.PostboxCache;
import com.hj.rpgsharp.rpg.plugins.postbox.cache.PostboxUtil;
import com.hj.rpgsharp.rpg.plugins.postbox.storage.PostSaver;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Post {
    private String name;
    private List<String> description;
    private transient Inventory inventory;
    private String serializeInventory;
    /**
     * This is a duration, not a point in time; getTime adds it to the current clock.
     */
    private long time;

    public void loadInventory(){
        if(serializeInventory == null || serializeInventory.isEmpty()) {
            inventory = Bukkit.createInventory(null, 54, name);
            return;
        }
        inventory = Serializer.deserializeInventory(serializeInventory);
    }

    /**
     * Keeps the serialized copy in step with the live inventory. The post name is passed to the
     * serializer.
     */
    public void setInventory(Inventory inv){
        serializeInventory = Serializer.serializeInventory(inv, name);
        inventory = inv;
    }

    public Inventory getInventory(){
        return inventory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getDescription() {
        return description;
    }

    public void setDescription(List<String> description) {
        this.description = description;
    }

    /**
     * With the default of one hour, a call at 1,000,000 ms returns 4,600,000 ms. Postbox stores
     * this value as the deadline when the post is added.
     */
    public long getTime() {
        return System.currentTimeMillis() + time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void view(Player player){
        player.openInventory(inventory);
    }

    /**
     * Counts occupied slots, which the postbox menu shows as the space needed.
     */
    public int getSpaceAmount(){
        List<ItemStack> list = Arrays.asList(inventory.getContents());
        return (int) list.stream().filter(Objects::nonNull).count();
    }

    public boolean receive(Player player, boolean isRemove){
        List<ItemStack> list = Arrays.asList(inventory.getContents());

        // Compares the player's empty storage slots with the post's occupied slots, so stacks are
        // never counted as merging. For example, 3 free slots against 4 stacks is refused even if
        // the items would stack.
        int invSpace = (int) Arrays.asList(player.getInventory().getStorageContents()).stream().filter(Objects::isNull).count();
        int space = (int) list.stream().filter(Objects::nonNull).count();

        if(invSpace < space){
            player.sendMessage("인벤토리에 공간이 부족합니다.");
            return false;
        }

        // The post's own inventory is left as it is, so the same post can serve several postboxes.
        for(ItemStack i : list){
            if(i != null) player.getInventory().addItem(i);
        }

        if(isRemove) PostboxUtil.getPostbox(player).removePostName(this.name);

        return true;
    }

    public void create(){
        PostSaver.savePost(this);
    }

    public void delete(){
        PostboxCache.getInstance().posts.remove(this.name);
        PostSaver.deletePost(this);
    }

    /**
     * The name is assigned before setInventory because the serializer receives it.
     */
    public Post(String name, List<String> description, Inventory inventory, long time) {
        this.name = name;
        setInventory(inventory);
        this.description = description;
        this.time = time;

        PostboxCache.getInstance().posts.put(name, this);
    }

    public Post(String name){
        this.name = name;
        // The default lifetime is one hour: 60 * 60 * 1000 = 3,600,000 ms. This constructor and
        // the next two leave serializeInventory unset.
        this.time = 60 * 60 * 1000L;

        PostboxCache.getInstance().posts.put(name, this);
    }

    public Post(String name, List<String> description){
        this.name = name;
        this.description = description;
        this.time = 60 * 60 * 1000L;

        PostboxCache.getInstance().posts.put(name, this);
    }

    public Post(String name, Inventory inventory){
        this.name = name;
        // Sets the live inventory directly, without the serialized copy that setInventory would
        // make.
        this.inventory = inventory;
        this.time = 60 * 60 * 1000L;

        PostboxCache.getInstance().posts.put(name, this);
    }
}
