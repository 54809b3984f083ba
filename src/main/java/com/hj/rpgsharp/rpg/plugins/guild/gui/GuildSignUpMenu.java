/*
 * Shows a guild's pending sign-ups in a five-row chest: one icon per applicant from slot 0, a
 * filler row in slots 27 to 35, and a configured item at emptySlot. refresh rebuilds the whole
 * layout in that order, so applicant icons overwrite anything beneath them. Applicants whose
 * RPGPlayer is loaded get their job icon with job and level filled into memberLore; all others get
 * a barrier labelled with their name.
 */
package com.hj.rpgsharp.rpg.plugins.guild.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.character.objects.JobLoader;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;

import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class GuildSignUpMenu implements InventoryHolder {

    // static variables
    public static String title;

    // static variables
    public static final int rowCount = 5;
    public static ItemStack fillerItem;
    public static ItemStack memberFiller;
    public static int emptySlot;
    public static ItemStack emptyItem;
    public static List<String> memberLore;
    public static List<String> offlineLore;

    // Member variables
    private final Guild guild;
    private final Inventory inventory;
    /**
     * Slots 27 to 35 inclusive form the fourth row.
     */
    private final int memberStartSlot = 27;
    private final int memberEndSlot = 35;

    public GuildSignUpMenu(Guild guild) {
        this.guild = guild;
        this.inventory = Bukkit.createInventory(this, rowCount * 9, title);

        // GUI 설정
        refresh();
    }

    public static void open(Player p) {
        Guild guild = RPGPlayerLoader.getRPGPlayer(p).getGuild();
        p.openInventory(new GuildSignUpMenu(guild).getInventory());
    }


    @Nonnull
    @Override
    public Inventory getInventory() {
        return this.inventory;
    }


    /**
     * Rebuilds everything, so applicants removed from the list disappear from their old slots.
     */
    public void refresh() {
        fillBackground();
        fillMemberRow();
        setEmptySlot();
        loadSignUps();
    }

    private void fillBackground() {
        for (int i = 0 ; i < rowCount * 9 ; i++) {
            inventory.setItem(i, fillerItem);
        }
    }

    private void fillMemberRow() {
        for (int i = memberStartSlot; i <= memberEndSlot; i++) {
            inventory.setItem(i, memberFiller);
        }
    }

    private void setEmptySlot() {
        inventory.setItem(emptySlot, emptyItem);
    }


    private void loadSignUps() {
        int currentSlot = 0;
        // Applicants take consecutive slots from 0 in the order getSignUps returns them.
        for (String m : guild.getSignUps()) {
            // Only an already loaded RPGPlayer gets a job icon; unlike the info menu's member
            // icons, nothing is built from stored data.
            RPGPlayer player = RPGPlayerLoader.getRPGPlayer((Object) m);
            ItemStack playerSkull;
            if (player != null) {
                // 온라인일 때
                playerSkull = createMemberItem(player);
            } else {
                // 오프라인일 때
                playerSkull = ItemUtil.createItemStack("BARRIER", "§f" + m, offlineLore);
            }
            inventory.setItem(currentSlot, playerSkull);
            currentSlot++;
        }
    }

    private ItemStack createMemberItem(RPGPlayer player) {
        ItemStack playerSkull = JobLoader.getJobIcon(player.getJob(false));
        // Replaces the job icon's own lore with memberLore before its placeholders are filled.
        ItemUtil.setLore(playerSkull, memberLore);
        ItemUtil.setDisplayName(playerSkull, "§f" + player.getNickname());
        ItemUtil.replaceLore(playerSkull, "<직업>", player.getJob(true));
        ItemUtil.replaceLore(playerSkull, "<레벨>", player.getLevel() + "");
        return playerSkull;
    }
}
