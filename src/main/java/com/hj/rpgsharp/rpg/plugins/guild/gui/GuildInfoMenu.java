/*
 * Builds a 54-slot chest view of one guild: member icons from slot 0, a divider row in slots 36 to
 * 44, and configured buttons whose lore placeholders are filled from the guild and the plugin
 * config. All layout comes from public static templates and slot numbers, which must be assigned
 * before any menu is constructed. The constructor creates the inventory with this object as
 * holder, then refresh redraws everything. It resets the fixed layout, writes per-guild copies of
 * the buttons, and places member icons last so they cover the filler beneath them. Each button is
 * cloned before editing, so the shared templates stay unchanged between menus.
 */
package com.hj.rpgsharp.rpg.plugins.guild.gui;

import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.character.objects.JobLoader;
import com.hj.rpgsharp.rpg.plugins.guild.objects.Guild;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class GuildInfoMenu implements InventoryHolder {

    // static variables
    public static String title;
    /**
     * Fills the divider row, slots 36 to 44, on top of the general filler.
     */
    public static ItemStack sideFiller;
    /**
     * Appended under the role line on an online member's icon; its <직업> and <레벨> placeholders are
     * replaced per member.
     */
    public static List<String> memberLore;
    public static List<String> offlineLore;
    /**
     * Appended only after the placeholders are replaced, so any placeholder text inside it stays
     * as written.
     */
    public static List<String> footerLore;
    public static ItemStack fillerItem;
    public static int descriptionSlot;
    public static ItemStack descriptionItem;
    public static int infoSlot;
    public static ItemStack infoItem;
    public static int joinTypeSlot;
    public static ItemStack joinTypeItem;
    public static int moneySlot;
    public static ItemStack moneyItem;
    public static int signUpListSlot;
    public static ItemStack signUpListItem;
    public static int statShopSlot;
    public static ItemStack statShopItem;
    /**
     * Used only by updateMaxMemberItem; placeStaticItems never places this button.
     */
    public static int maxMemberExpandSlot;
    public static ItemStack maxMemberExpandItem;

    // variable
    private final Guild guild;
    private final Inventory inventory;

    public GuildInfoMenu(Guild guild) {
        this.guild = guild;
        // Passing this as holder ties the inventory to the menu, so the menu can be recovered from
        // the inventory's holder.
        this.inventory = Bukkit.createInventory(this, 54, title);

        placeStaticItems();
        refresh();
    }

    /**
     * Resolves the player's guild from their loaded RPGPlayer and opens a newly built menu; each
     * call creates a separate instance.
     */
    public static void open(Player p) {
        Guild guild = RPGPlayerLoader.getRPGPlayer(p).getGuild();
        p.openInventory(new GuildInfoMenu(guild).getInventory());
    }

    @Nonnull
    @Override
    public Inventory getInventory() {
        return this.inventory;
    }

    private void placeStaticItems() {
        // Every slot gets the filler first, so every later setItem overwrites it.
        for (int i = 0 ; i < 54 ; i++) {
            this.inventory.setItem(i, fillerItem);
        }
        for (int i = 36, slots = 44 ; i <= slots ; i++) {
            this.inventory.setItem(i, sideFiller);
        }
        this.inventory.setItem(descriptionSlot, descriptionItem);
        this.inventory.setItem(infoSlot, infoItem);
        this.inventory.setItem(GuildInfoMenu.joinTypeSlot, GuildInfoMenu.joinTypeItem);
        this.inventory.setItem(GuildInfoMenu.moneySlot, GuildInfoMenu.moneyItem);
        this.inventory.setItem(signUpListSlot, GuildInfoMenu.signUpListItem);
        this.inventory.setItem(statShopSlot, GuildInfoMenu.statShopItem);
    }

    /**
     * Redraws from scratch. placeStaticItems wipes leftovers such as icons of members who have
     * left, the updaters swap template buttons for filled copies, and member heads go last.
     */
    public void refresh() {
        placeStaticItems();
        updateStatShopItem();
        updateInfoItem();
        updateJoinTypeItem();
        updateMoneyItem();
        updateMaxMemberItem();
        setMemberHeads();
    }

    private void setMemberHeads() {
        int currentSlot = 0;
        // Members take consecutive slots from 0 in the order getMembers returns them, e.g. the
        // third member lands in slot 2.
        for (String m : guild.getMembers()) {
            ItemStack playerSkull;
            // Offline members get a barrier showing only their name and offlineLore, with no job
            // or level lookup.
            if (PlayerUtil.isOnline(m)) {
                // 플레이어가 온라인일 때
                playerSkull = createMemberItem(m);
            } else {
                // 플레이어가 오프라인일 때
                playerSkull = ItemUtil.createItemStack("BARRIER", "§f" + m, offlineLore);
            }
            this.inventory.setItem(currentSlot, playerSkull);
            currentSlot++;
        }
    }

    private ItemStack createMemberItem(String m) {
        // Looks up a loaded RPGPlayer by name first; if there is none, it builds one from stored
        // character data so the icon can still show job and level.
        RPGPlayer player = RPGPlayerLoader.getRPGPlayer((Object) m);
        if (player == null) {
            player = CharacterLoader.loadRPGPlayer(CharacterLoader.loadPlayerData(m), m);
        }
        // setLore below replaces whatever lore the job icon carries with a single role line.
        ItemStack playerSkull = JobLoader.getJobIcon(player.getJob(false));
        boolean isLeader = guild.isLeader(m);
        boolean isDeputy = guild.isDeputyLeader(m);
        PluginConfig config = PluginConfig.getInstance();
        if (isLeader) {
            // The config value is prefixed with a section sign to form a colour code, so a value
            // of 6 gives §6 before the role name.
            ItemUtil.setLore(playerSkull, Collections.singletonList("§f[ " + "§" + config.guildChestName + "길드장 §f]"));
        } else if (isDeputy) {
            ItemUtil.setLore(playerSkull, Collections.singletonList("§f[ " + "§" + config.subGuildChestName + "부 길드장 §f]"));
        } else {
            ItemUtil.setLore(playerSkull, Collections.singletonList("§f[ " + "§" + config.guildMemberChestName + "길드원 §f]"));
        }
        ItemUtil.setDisplayName(playerSkull, "§f" + player.getNickname());
        ItemUtil.addLore(playerSkull, GuildInfoMenu.memberLore);
        ItemUtil.replaceLore(playerSkull, "<직업>", player.getJob(true));
        ItemUtil.replaceLore(playerSkull, "<레벨>", player.getLevel() + "");
        ItemUtil.addLore(playerSkull, GuildInfoMenu.footerLore);
        return playerSkull;
    }

    /*
    * Item Updaters
    */

    private void updateInfoItem() {
        // Clone so placeholder replacement never alters the shared template.
        ItemStack infoSign = infoItem.clone();
        List<String> lore = infoSign.getItemMeta().getLore();
        // cutLore receives the template's lore list and inserts the description at the <길드 설명>
        // line with a width of 20; the edited list is then written back with setLore.
        ItemUtil.cutLore(lore, guild.getDescription(), "<길드 설명>", 20);
        ItemUtil.setLore(infoSign, lore);

        ItemUtil.replaceLore(infoSign, "<길드>", guild.getName());
        // Shows exp as the percentage getPercentage returns for exp over max exp, formatted with
        // one decimal place.
        ItemUtil.replaceLore(infoSign, "<경험치>", NumberUtil.decimalFormat(NumberUtil.getPercentage(guild.getExp(), guild.getMaxExp()), 1) + "");
        ItemUtil.replaceLore(infoSign, "<레벨>", guild.getLevel() + "");
        // Money is rounded to a whole number and comma-formatted before the configured currency
        // unit is appended.
        ItemUtil.replaceLore(infoSign, "<돈>", NumberUtil.applyComma(Math.round(guild.getMoney())) + PluginConfig.getInstance().moneyUnit);
        ItemUtil.replaceLore(infoSign, "<레벨 제한>", guild.getLimitLevel() + "");
        ItemUtil.replaceLore(infoSign, "<가입 방식>", guild.getJoinType().getName());
        this.inventory.setItem(infoSlot, infoSign);
    }

    private void updateJoinTypeItem() {
        ItemStack joinType = joinTypeItem.clone();
        ItemUtil.replaceLore(joinType, "<가입 방식>", guild.getJoinType().getName());
        this.inventory.setItem(GuildInfoMenu.joinTypeSlot, joinType);
    }

    private void updateMoneyItem() {
        ItemStack item = moneyItem.clone();
        // Same rounding as the info item, but formatted through getCommaNumber.
        String money = NumberUtil.getCommaNumber(Math.round(guild.getMoney()));
        ItemUtil.replaceLore(item, "<돈>", money + PluginConfig.getInstance().moneyUnit);
        this.inventory.setItem(moneySlot, item);
    }

    private void updateStatShopItem() {
        ItemStack item = GuildInfoMenu.statShopItem.clone();
        // Fills in the configured skill-shop level requirement, so every guild sees the same
        // number here.
        ItemUtil.replaceLore(item, "<레벨 제한>", PluginConfig.getInstance().skillShopRequiredLevel + "");
        this.inventory.setItem(statShopSlot, item);
    }

    private void updateMaxMemberItem() {
        ItemStack item = GuildInfoMenu.maxMemberExpandItem.clone();
        // Price and level requirement come from config; only the current member limit comes from
        // the guild.
        String money = NumberUtil.getCommaNumber(PluginConfig.getInstance().guildExpandPrice);
        ItemUtil.replaceLore(item, "<금액>", money + PluginConfig.getInstance().moneyUnit);
        ItemUtil.replaceLore(item, "<레벨 제한>", PluginConfig.getInstance().guildExpandRequiredLevel + "");
        ItemUtil.replaceLore(item, "<최대 인원>", guild.getMaxMemberSize() + "");
        this.inventory.setItem(maxMemberExpandSlot, item);
    }
}
