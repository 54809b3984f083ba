package com.hj.rpgsharp.rpg.listener;

import java.util.ArrayList;
import java.util.List;

import com.hj.rpgsharp.rpg.plugins.hostevent.core.handler.HostEventHandler;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Blocks equipping armor, heads and elytra through clicks, shift-clicks, drags and right-clicks.
 */
public class ArmorProtectListener implements Listener {


    /**
     * Each instance calls HostEventHandler.initialize(), so registering this listener also runs
     * that.
     */
    public ArmorProtectListener() {
        HostEventHandler.initialize();
    }

    /**
     * InventoryClickEvent 핸들러
     * 방어구 보호 기능을 위해 인벤토리 클릭 이벤트를 처리
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // 클릭된 인벤토리가 없거나 플레이어의 기본 인벤토리가 아닌 경우 처리하지 않음
        if (event.getClickedInventory() == null || event.getInventory().getType() != InventoryType.CRAFTING) {
            return;
        }

        // 방어구 슬롯을 클릭한 경우 이동을 금지
        if (event.getSlotType() == InventoryType.SlotType.ARMOR) {
            // Every click on an armor slot is cancelled, including taking armor off and creative
            // or op players.
            event.setCancelled(true);
            return;
        }

        // 클릭한 아이템이 방어구인지 확인
        ItemStack currentItem = event.getCurrentItem();
        if (currentItem != null && currentItem.getType() != Material.AIR && isArmorItem(currentItem)) {
            // shift click으로 방어구를 착용하려는 경우
            if (event.isShiftClick()) {
                // A shift-click is cancelled only when the matching armor slot is empty, which is
                // when it would equip. If the slot is already filled, the item moves as usual.
                String itemName = currentItem.getType().name();

                // 방어구 부위별 처리
                for (ArmorSlot slot : ArmorSlot.values()) {
                    String armorPart = slot.toName();
                    int slotNumber = slot.getSlot();

                    // The slot is matched by checking whether slot.toName() appears in the
                    // material name.
                    if (itemName.contains(armorPart)) {
                        // 해당 부위의 방어구 슬롯에 이미 아이템이 있는지 확인
                        ItemStack currentArmor = event.getWhoClicked().getInventory().getItem(slotNumber);
                        if (currentArmor == null || currentArmor.getType() == Material.AIR) {
                            // 방어구를 착용하는 것을 방지
                            event.setCancelled(true);
                            // The first matching part decides; later parts are not checked.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * PlayerInteractEvent 핸들러
     * 방어구 보호 기능을 위해 플레이어의 상호작용을 처리
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // 우클릭 동작이 아닌 경우 처리하지 않음
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        Player player = event.getPlayer();
        PlayerInventory inventory = player.getInventory();

        // 메인 핸드와 오프 핸드의 아이템이 방어구인지 확인
        ItemStack mainHandItem = inventory.getItemInMainHand();
        ItemStack offHandItem = inventory.getItemInOffHand();

        // 메인 핸드의 방어구 착용 시도 방지
        if (isArmorItem(mainHandItem)) {
            // OP 권한을 가진 크리에이티브 모드 플레이어는 허용
            if (!(player.isOp() && player.getGameMode() == GameMode.CREATIVE)) {
                // Cancelling also blocks the block interaction itself, not just the equip.
                event.setCancelled(true);
            }
            return;
        }

        // 오프 핸드의 방어구 착용 시도 방지
        if (isArmorItem(offHandItem)) {
            // OP 권한을 가진 크리에이티브 모드 플레이어는 허용
            if (!(player.isOp() && player.getGameMode() == GameMode.CREATIVE)) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * InventoryDragEvent 핸들러
     * 방어구 슬롯으로의 드래그 이동을 방지
     */
    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        // 인벤토리가 없거나 플레이어의 기본 인벤토리가 아닌 경우 처리하지 않음
        if (event.getInventory() == null || event.getInventory().getType() != InventoryType.CRAFTING) {
            return;
        }

        // 드래그 중인 아이템이 방어구가 아니면 무시
        if (!isArmorItem(event.getOldCursor())) {
            return;
        }

        // 드래그한 슬롯이 방어구 슬롯인지 확인
        List<Integer>   slots          = new ArrayList<>(event.getInventorySlots());
        ArmorSlot[]     armorSlots     = ArmorSlot.values();

        for (ArmorSlot armorSlot : armorSlots) {
            if (slots.contains(armorSlot.getSlot())) {
                event.setCancelled(true);
                return;
            }
        }
    }

    /**
     * 아이템이 방어구인지 확인하는 유틸리티 메소드
     */
    private boolean isArmorItem(ItemStack item) {
        // Empty hands report AIR, so both null and AIR count as not armor.
        if (item == null || item.getType() == Material.AIR) {
            return false;
        }

        String itemName = item.getType().name();
        // A substring match on the material name, so any material containing HEAD or SKULL counts,
        // e.g. PLAYER_HEAD.
        return itemName.contains("_HELMET") ||
                itemName.contains("_CHESTPLATE") ||
                itemName.contains("_LEGGINGS") ||
                itemName.contains("_BOOTS") ||
                itemName.contains("SKULL") ||
                itemName.contains("HEAD") ||
                itemName.contains("ELYTRA");
    }

}
