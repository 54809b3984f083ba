/*
 * A paged inventory listing one player's mails. The layout and button fields are static and set by
 * the config loader, while each instance keeps its own page number and a ViewMail that maps each
 * filled slot to the mail it shows. refreshItems rebuilds the page from the player's current mail
 * list whenever the page changes, and the constructor fires MailGUIOpenEvent once the first page
 * is filled.
 */
package com.hj.rpgsharp.rpg.plugins.mailbox.gui;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.mailbox.MailGUIOpenEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.mailbox.objects.Mail;
import com.hj.rpgsharp.rpg.plugins.mailbox.objects.RPGMail;
import com.hj.rpgsharp.rpg.plugins.mailbox.objects.ViewMail;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MailListGui implements InventoryHolder {
    public static String title;
    public static int rows;
    public static List<Integer> slots;

    public static int pageSlot;
    public static ItemStack pageItem;

    public static int nextSlot;
    public static ItemStack nextItem;

    public static int prevSlot;
    public static ItemStack prevItem;

    private final Inventory inventory;
    private int page = 1;
    private final RPGPlayer player;

    private final ViewMail viewMail;

    public MailListGui(Player player) {
        this.player = RPGPlayerLoader.getRPGPlayer(player);

        // rows is multiplied by 9, so rows 6 gives a 54-slot inventory.
        this.inventory = Bukkit.createInventory(this, rows * 9, title);
        viewMail = new ViewMail();

        // The page button starts with a single lore line "§f1"; updatePageItem later relies on
        // that first line existing.
        ItemUtil.setLore(pageItem, Collections.singletonList("§f1"));
        inventory.setItem(pageSlot, pageItem);
        inventory.setItem(nextSlot, nextItem);
        inventory.setItem(prevSlot, prevItem);

        // The first page is filled before the open event, so listeners see the populated
        // inventory.
        refreshItems();

        MailGUIOpenEvent e = new MailGUIOpenEvent(this.player, inventory);
        Bukkit.getPluginManager().callEvent(e);
    }

    @Nonnull
    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Covers mail indices slotCount*(page-1) up to slotCount*page-1. With 21 slots on page 2, i
     * runs 21..41 and mail 21 lands in slots.get(0).
     */
    public void refreshItems() {
        RPGMail rpgMail = this.player.getRPGMail();
        int size = rpgMail.getMails().size();
        int pageIndex = this.page - 1;
        int slotCount = slots.size();
        // Cleared so the map only holds slots shown on the current page.
        viewMail.clear();

        ItemStack air = new ItemStack(Material.AIR);
        List<Mail> mails = rpgMail.getMails();
        for (int i = slotCount * pageIndex; i < (pageIndex + 1) * slotCount; i++) {
            int slot = slots.get(i - slotCount * pageIndex);
            // Each slot is emptied first, so slots past the last mail end up blank and not stale.
            this.inventory.setItem(slot, air);
            // The loop keeps going past the mail count only to clear the remaining slots.
            if (size <= i) continue;

            if (slot > 26) return;

            Mail mail = mails.get(i);
            viewMail.setMail(slot, mail);
            // A chest icon marks mail carrying items and paper marks letters only. The name shows
            // the sender and the lore starts with the letter.
            ItemStack itemStack = ItemUtil.createItemStack(
                    !mail.getItems().isEmpty() ? Material.CHEST : Material.PAPER,
                    "§f발신 : " + mail.getSender(),
                    Collections.singletonList(mail.getLetter())
            );

            // The money line is added only for a positive amount, comma-grouped and followed by
            // the plugin's currency unit.
            if (mail.getMoney() > 0) {
                String currency = PluginConfig.getInstance().moneyUnit;
                String moneyTxt = NumberUtil.getCommaNumber(mail.getMoney());

                ItemUtil.addLore(itemStack, "§e+" + moneyTxt + " " + currency);
            }
            ItemUtil.cutLore(itemStack, mail.getLetter(), "<letter>", 15);
            this.inventory.setItem(slot, itemStack);
        }
    }

    public ViewMail getViewMail() {
        return viewMail;
    }

    private void updatePageItem() {
        ItemStack pageItem = this.inventory.getItem(pageSlot);
        // getLore returns null on an item without lore, so this depends on the lore set in the
        // constructor.
        ItemMeta meta = pageItem.getItemMeta();
        List<String> lore = meta.getLore();
        lore.set(0, "§f" + page);
        meta.setLore(lore);
        pageItem.setItemMeta(meta);
    }

    public void nextPage() {
        // There is no upper bound; stepping past the last mail shows an empty page.
        this.page += 1;
        refreshItems();
        updatePageItem();
    }

    public void previousPage() {
        // Page 1 is the floor. The two update steps run in the opposite order from nextPage but do
        // not depend on each other.
        if(this.page == 1) return;
        this.page -= 1;
        updatePageItem();
        refreshItems();
    }
}
