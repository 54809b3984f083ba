/*
 * Shows guild stat upgrades. For each stat in statSlots that StatLoader lists as a custom stat, it
 * places a copy of the stat screen's icon with extra lore and fills in the guild's money, the
 * upgrade price, and the current and maximum level. Both maps are static configuration keyed by
 * stat name and must be filled before refresh runs. The constructor draws the filler and result
 * item once, while refresh rewrites only the stat slots, so it can update the icons without
 * rebuilding the background.
 */
package com.hj.rpgsharp.rpg.plugins.guild.gui;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildStatPrice;
import com.hj.rpgsharp.rpg.plugins.guild.objects.GuildStatPriceLoader;
import com.hj.rpgsharp.rpg.plugins.stat.gui.StatGui;
import com.hj.rpgsharp.rpg.plugins.stat.objects.StatLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuildStatUpgradeMenu implements InventoryHolder {

    // static variables
    public static int rows;
    public static String title;
    public static ItemStack fillerItem;
    public static int resultSlot;
    public static ItemStack resultItem;

    // static variables - map
    public static Map<String, Integer> statSlots = new HashMap<>();
    /**
     * Extra lore per stat name, appended to the cloned stat icon.
     */
    public static Map<String, List<String>> statLores = new HashMap<>();

    // variable
    private final Guild guild;
    private final Inventory inventory;


    public GuildStatUpgradeMenu(Guild guild) {
        this.guild = guild;
        this.inventory = createInventory();

        // 디테일 추가
        refresh();
    }

    public static void open(Player p) {
        Guild guild = RPGPlayerLoader.getRPGPlayer(p).getGuild();
        p.openInventory(new GuildStatUpgradeMenu(guild).getInventory());
    }

    @Nonnull
    @Override
    public Inventory getInventory() {
        return this.inventory;
    }

    private Inventory createInventory() {
        Inventory inventory = Bukkit.createInventory(this, rows * 9, title);
        // 배경 채우기
        for (int i = 0 ; i < rows * 9 ; i++) {
            inventory.setItem(i, fillerItem);
        }
        // 결과 아이템 설정
        inventory.setItem(resultSlot, resultItem);
        return inventory;
    }

    public void refresh() {
        List<String> customNames = StatLoader.getCustomNames();
        for (String customName : statSlots.keySet()) {
            // 커스텀 스탯 이름이 아니면 무시
            if (!customNames.contains(customName)) continue;

            int slot = statSlots.get(customName);
            // Clone so the shared icon in StatGui.statItems is never modified.
            ItemStack statIcon = StatGui.statItems.get(customName).clone();
            ItemUtil.addLore(statIcon, statLores.get(customName));
            int loreLevel = guild.getStatLevel(customName);
            GuildStatPrice statPrice = GuildStatPriceLoader.getPrices().get(customName);
            // Keeps the price lookup level below the maximum; with a maximum of 5 and a guild
            // level of 5, the price for level 4 is shown.
            if (loreLevel >= statPrice.getMaxLevel()) {
                loreLevel = loreLevel - 1;
            }
            String upgradePrice = NumberUtil.applyComma(statPrice.getPrice(loreLevel));
            // 현재 길드 돈
            String guildMoney = NumberUtil.applyComma(guild.getMoney());
            // <stat_~~~> 변수 전부 삭제
            ItemMeta itemMeta = statIcon.getItemMeta();
            List<String> curLore = itemMeta.getLore();
            // Drops every lore line containing <stat_, so those placeholders never appear on this
            // screen.
            curLore.removeIf(l -> l.contains("<stat_"));
            itemMeta.setLore(curLore);
            statIcon.setItemMeta(itemMeta);
            // <돈> 교체
            ItemUtil.replaceLore(statIcon, "<돈>", guildMoney + PluginConfig.getInstance().moneyUnit);
            // <금액> 교체
            ItemUtil.replaceLore(statIcon, "<금액>", upgradePrice + PluginConfig.getInstance().moneyUnit);
            // 현재 스탯 레벨
            ItemUtil.replaceLore(statIcon, "<레벨>", guild.getStatLevel(customName) + "");
            // 최대 스탯 레벨
            ItemUtil.replaceLore(statIcon, "<최대 레벨>", statPrice.getMaxLevel() + "");
            inventory.setItem(slot, statIcon);
        }
    }
}
