/*
 * Describes what a finished quest grants and gives it to a player. give adds the item stacks built
 * from the data codes, runs each command through ArgsUtil for the player, deposits money through
 * EconomyUtil and adds experience. Guild experience is added only when the player is in a guild.
 */
package com.hj.rpgsharp.rpg.plugins.quest.objects;

import com.hj.rpgsharp.util.ArgsUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.EconomyUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Reward {

    private String id;
    private double money;
    private long exp;
    private long guildExp;
    private List<String> commands;
    private List<String> items;

    public void give(final Player player){
        for(ItemStack itemStack : getItemStacks()) player.getInventory().addItem(itemStack);
        for(String command : getCommands()) ArgsUtil.runCommand(player, command, true);
        EconomyUtil.addMoney(player, getMoney());
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        rpgPlayer.addExp(exp);
        if(rpgPlayer.isJoinGuild()){
            rpgPlayer.getGuild().addExp(guildExp);
        }
    }

    public List<String> getCommands(){
        return commands;
    }

    public List<String> getItems(){
        return items;
    }

    /**
     * Each entry is an item data code, optionally followed by "==" and an amount. A code that
     * RPGItemLoader does not know is skipped, because return only ends that one lambda call. For
     * example, "potion==100" is capped to a single stack of 64, and a plain "potion" gives a stack
     * of 1. A non-numeric amount makes parseInt throw NumberFormatException.
     */
    public List<ItemStack> getItemStacks(){
        List<ItemStack> itemStacks = new ArrayList<>();
        getItems().forEach(dataCode -> {
            ItemStack itemStack;
            int amount = 1;
            if(dataCode.contains("==")){
                final String[] args = dataCode.split("==");
                dataCode = args[0];
                amount = Integer.parseInt(args[1]);
                if(amount > 64) amount = 64;
                if(!RPGItemLoader.containsKey(dataCode)) return;
                itemStack = RPGItemLoader.getItemStack(dataCode);
            } else {
                if(!RPGItemLoader.containsKey(dataCode)) return;
                itemStack = RPGItemLoader.getItemStack(dataCode);
            }
            itemStack.setAmount(amount);
            itemStacks.add(itemStack);
        });
        return itemStacks;
    }

    public long getExp(){
        return exp;
    }

    public long getGuildExp(){
        return guildExp;
    }

    public double getMoney(){
        return money;
    }

    /**
     * Counts the configured entries, including any that getItemStacks would skip.
     */
    public int getItemAmount(){
        return items.size();
    }

    public String getId(){
        return id;
    }
}
