/*
 * Runs the upgrade menu. Drags inside it are cancelled, left clicks on the item slot preview the
 * required materials, and a click on the confirm button starts one attempt. An attempt fires
 * UpgradeEvent, checks materials, marks the player with "강화 아이템", closes the menu and schedules
 * the outcome 60 ticks later. The delayed task puts the result in the item slot, reopens the same
 * inventory, restores "강화 NPC" and only then takes the materials.
 */
package com.hj.rpgsharp.rpg.plugins.upgrade.listeners;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.UpgradeMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.upgrade.UpgradeDestructEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.upgrade.UpgradeDowngradeEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.upgrade.UpgradeEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.upgrade.UpgradeFailEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.upgrade.UpgradeSuccessEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.InventoryUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;
import com.hj.rpgsharp.rpg.plugins.upgrade.gui.UpgradeMenu;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.Upgrade;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.UpgradeLoader;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.UpgradeMaterial;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.UpgradeUser;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitScheduler;

public class UpgradeClickListener implements Listener {

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        String title = event.getView().getTitle();
        // The menu is identified only by its title, so any view with an equal title is blocked as
        // well.
        if (!title.equals(UpgradeMenu.title)) return;
        event.setCancelled(true);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        String title = event.getView().getTitle();
        if (!title.equals(UpgradeMenu.title)) return;
        if (event.getClickedInventory() == null) return;
        // Every click starts cancelled. The branches below let through only clicks in the player's
        // own inventory and clicks on the item slot.
        event.setCancelled(true);
        // Right, shift and double clicks stay cancelled and end here, so only a plain left click
        // can move an item.
        if (!event.isLeftClick()) return;
        if (event.isShiftClick()) return;
        if (event.getClick() == ClickType.DOUBLE_CLICK) return;

        // Plain left clicks in the player's own inventory go through unchanged.
        if (event.getClickedInventory().getType() == InventoryType.PLAYER) {
            event.setCancelled(false);
            return;
        }

        Player player = (Player) event.getWhoClicked();

        // This click goes ahead as a normal swap, so the cursor item lands in the slot. The
        // preview is therefore built from the cursor, which is the item being placed.
        if (event.getSlot() == UpgradeMenu.upgradeSlot) {
            InventoryUtil.update(player, 1L);
            event.setCancelled(false);
            // 재료 표시 슬롯 초기화
            UpgradeMenu.materialSlots.forEach(slot -> event.getInventory().setItem(slot, new ItemStack(Material.AIR)));
            // An empty cursor means the item is being taken out. The previews stay cleared, and
            // the later checks find the old slot content but stop at the confirm-slot test.
            if (event.getCursor() == null) return;
            if (event.getCursor().getType() == Material.AIR) return;

            String code = RPGItemLoader.getDataCode(event.getCursor());
            Upgrade upgrade = UpgradeLoader.getUpgradeMap().get(code);
            // A cursor item with no upgrade entry is kept out by cancelling the click again.
            if (upgrade == null) {
                event.setCancelled(true);
                UpgradeMessage.ERROR_NOT_UPGRADE.sendMessage(player);
                return;
            }

            List<UpgradeMaterial> materialIdList = upgrade.getMaterialIdList();
            // Materials map to materialSlots by position; for example, two materials fill the
            // first two listed slots. materialSlots must have at least as many entries as the
            // upgrade has materials, or get(i) throws.
            for (int i = 0; i < materialIdList.size(); i++) {
                int slot = UpgradeMenu.materialSlots.get(i);
                UpgradeMaterial material = materialIdList.get(i);
                event.getInventory().setItem(slot, RPGItemLoader.getItemStack(material.getDataCode(), material.getAmount()));
            }

        } else {
            // Other slots need a non-air item there; the confirm slot passes because it holds the
            // button.
            if (event.getCurrentItem() == null) return;
            if (event.getCurrentItem().getType() == Material.AIR) return;
        }

        // Both branches reach this point. The slot content is read before this click's own move is
        // applied, and only the confirm slot gets past the slot check below.
        Inventory menuInventory = event.getInventory();
        ItemStack upgradeItem = menuInventory.getItem(UpgradeMenu.upgradeSlot);
        if (upgradeItem == null) return;
        if (upgradeItem.getType() == Material.AIR) return;

        String code = RPGItemLoader.getDataCode(upgradeItem);
        Upgrade upgrade = UpgradeLoader.getUpgradeMap().get(code);
        // An attempt needs the item in the slot to have a non-empty data code that RPGItemLoader
        // knows and that has an upgrade entry.
        if (code.isEmpty()) return;
        if (!RPGItemLoader.containsKey(code)) return;
        if (upgrade == null) return;

        if (event.getSlot() != UpgradeMenu.confirmSlot) return;
        UpgradeEvent upgradeEvent = new UpgradeEvent(RPGPlayerLoader.getRPGPlayer(player), upgrade);
        // Listeners may cancel the attempt or replace the Upgrade. The possibly replaced Upgrade
        // is read back before the material check.
        Bukkit.getPluginManager().callEvent(upgradeEvent);
        if (upgradeEvent.isCancelled()) return;

        upgrade = upgradeEvent.getUpgrade();
        if (!hasMaterials(player, upgrade)) {
            UpgradeMessage.ERROR_HAS_MATERIALS.sendMessage(player);
            return;
        }

        // While this metadata is present, NpcClickListener ignores further NPC clicks from this
        // player.
        MetadataUtil.setMetadata(player, "강화 아이템", upgradeItem);

        Inventory inventory = event.getInventory();
        // The NPC is captured now and written back as "강화 NPC" inside the delayed task.
        Entity npc = (Entity) MetadataUtil.getMetadata(player, "강화 NPC");
        // The returned number is later passed to scheduler.cancelTask, so it is a scheduler task
        // id that the outcome task stops.
        int downscan = PlayerUtil.drawScan(player, player.getLocation().clone());

        // 플레이어 인벤토리 닫기
        player.closeInventory();

        // The lambda needs an effectively final copy, because upgrade is reassigned above.
        Upgrade finalUpgrade = upgrade;
        UpgradeUser upgradeUser = new UpgradeUser(player, upgradeItem);

        BukkitScheduler scheduler = Bukkit.getScheduler();
        // The outcome runs 60 ticks later. Its task handle goes to UpgradeUser.start, and register
        // is called only after the task is scheduled.
        upgradeUser.start(scheduler.runTaskLater(RPGSharpPlugin.getInstance(), () -> {
            ItemStack ret = calculateResult(player, finalUpgrade);
            // If a listener cancels the outcome event, calculateResult returns a barrier named
            // "cancelled". The task then stops before refilling the menu, reopening it, consuming
            // materials or unregistering the user.
            if (ret.getItemMeta() != null && ret.getItemMeta().getDisplayName().equals("cancelled")) return;

            UpgradeMenu.materialSlots.forEach(slot -> {
                menuInventory.setItem(slot, null);
            });

            // 인벤토리에 강화된 아이템 띄우기
            inventory.setItem(UpgradeMenu.upgradeSlot, ret);

            // 강화 NPC 메타데이터를 이전 NPC로 복원
            MetadataUtil.setMetadata(player, "강화 NPC", npc);

            // 강화 메뉴 다시 열기
            player.openInventory(inventory);
            scheduler.cancelTask(downscan);
            // Materials are taken only at this point, 60 ticks after hasMaterials checked them,
            // and they come from the player's inventory.
            consumeMaterials(player, finalUpgrade);
            upgradeUser.unregister();
        }, 60L));
        upgradeUser.register();
    }

    /**
     * Tries the chances in a fixed order with NumberUtil.isPercentage: success, then downgrade,
     * then destruction, and failure when none of them hit. Each later chance is tried only after
     * every earlier one missed. For example, if success misses and downgrade hits, the downgrade
     * event fires and the result is the downgrade item. Each branch fires its event. A cancelled
     * success, downgrade or destruction returns the barrier marker, and the sound plays only when
     * the result is not cancelled.
     */
    private ItemStack calculateResult(Player player, Upgrade upgrade) {
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);
        String sound = "BLOCK_ANVIL_PLACE";
        ItemStack ret = new ItemStack(Material.AIR);
        boolean cancelled = false;
        if (NumberUtil.isPercentage(upgrade.getUpgradePercentage())) {
            /* 강화 성공 */
            UpgradeSuccessEvent event = new UpgradeSuccessEvent(rpgPlayer, upgrade);
            Bukkit.getPluginManager().callEvent(event);
            upgrade = event.getUpgrade();
            if (!event.isCancelled()) {
                // The item is built from the Upgrade that the event returned, so listeners can
                // change what the player receives.
                ret = RPGItemLoader.getItemStack(upgrade.getUpgradeToDataCode());
                sound = "ENTITY_PLAYER_LEVELUP";
                UpgradeMessage.UPGRADE.sendMessage(player);
            } else {
                ret = RPGItemLoader.getItemStack(upgrade.getDataCode());
                cancelled = true;
            }

        } else if (NumberUtil.isPercentage(upgrade.getDowngradePercentage())) {
            /* 강화 하락 */
            UpgradeDowngradeEvent event = new UpgradeDowngradeEvent(rpgPlayer, upgrade);
            Bukkit.getPluginManager().callEvent(event);
            upgrade = event.getUpgrade();
            if (!event.isCancelled()) {
                ret = RPGItemLoader.getItemStack(upgrade.getDowngradeToDataCode());
                sound = "BLOCK_ANVIL_PLACE";
                UpgradeMessage.DOWNGRADE.sendMessage(player);
            } else {
                ret = RPGItemLoader.getItemStack(upgrade.getDataCode());
                cancelled = true;
            }

        } else if (NumberUtil.isPercentage(upgrade.getDestructPercentage())) {
            /* 강화 파괴 */
            UpgradeDestructEvent event = new UpgradeDestructEvent(rpgPlayer, upgrade);
            Bukkit.getPluginManager().callEvent(event);
            upgrade = event.getUpgrade();
            // Destruction leaves ret as air, so the item is lost.
            if (!event.isCancelled()) {
                sound = "ENTITY_ZOMBIE_BREAK_DOOR_WOOD";
                UpgradeMessage.DESTRUCT.sendMessage(player);
            } else {
                ret = RPGItemLoader.getItemStack(upgrade.getDataCode());
                cancelled = true;
            }

        } else {
            /* 강화 실패 */
            UpgradeFailEvent event = new UpgradeFailEvent(rpgPlayer, upgrade);
            Bukkit.getPluginManager().callEvent(event);
            upgrade = event.getUpgrade();
            // The failure event's cancel state is not checked, so a failure always gives back the
            // original item.
            ret = RPGItemLoader.getItemStack(upgrade.getDataCode());
        }

        if (cancelled) {
            return ItemUtil.createItemStack(Material.BARRIER, "cancelled");
        } else {
            PlayerUtil.playSound(player, sound, 1f, 1f);
            return ret;
        }
    }

    /**
     * Removes each material's configured amount from the player's own inventory, not from the
     * preview slots in the menu.
     */
    private void consumeMaterials(Player player, Upgrade upgrade) {
        PlayerInventory inventory = player.getInventory();
        upgrade.getMaterialIdList().forEach(upgradeMaterial -> {
            InventoryUtil.removeItem(inventory, upgradeMaterial.getDataCode(), upgradeMaterial.getAmount());
        });
    }

    /**
     * Counts the materials held in the full amount and returns true once the count reaches the
     * list size. For example, with two materials, holding 3 of a required 5 skips the first, and
     * the count never reaches 2. An empty material list returns false, because the loop never
     * runs.
     */
    private boolean hasMaterials(Player player, Upgrade upgrade) {
        PlayerInventory inventory = player.getInventory();
        List<UpgradeMaterial> materialIdList = upgrade.getMaterialIdList();
        int size = materialIdList.size();
        int count = 0;
        for (UpgradeMaterial upgrateMaterial : materialIdList) {
            if (!InventoryUtil.hasItem(inventory, upgrateMaterial.getDataCode(), upgrateMaterial.getAmount())) continue;
            if (++count == size) return true;
        }
        return false;
    }
}
