/*
 * Opens the upgrade menu when a player uses the main hand to right-click an entity whose custom
 * name is in UpgradeLoader's NPC list. Sneaking players, and players who already carry "강화 아이템"
 * metadata, are ignored. The clicked entity is stored as "강화 NPC" metadata, which
 * UpgradeClickListener writes back after an attempt.
 */
package com.hj.rpgsharp.rpg.plugins.upgrade.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.plugins.upgrade.gui.UpgradeMenu;
import com.hj.rpgsharp.rpg.plugins.upgrade.objects.UpgradeLoader;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

public class NpcClickListener implements Listener {

    @EventHandler
    public void onNpcInteract(PlayerInteractAtEntityEvent event) {
        Entity entity = event.getRightClicked();
        Player player = event.getPlayer();

        /* 커스텀 네임이 없는 개체는 무시 */
        if (entity.getCustomName() == null) return;

        /* 양손타입 중에 메인 핸드 체크 */
        if (event.getHand() != EquipmentSlot.HAND) return;

        /* 플레이어가 쉬프트 하고 있으면 리턴 */
        if (player.isSneaking()) return;

        /* 플레이어가 이미 강화 중인 아이템이 있음 */
        if (player.hasMetadata("강화 아이템")) return;

        String npcName;
        if (entity.getCustomName() != null) {
            npcName = entity.getCustomName();
        } else {
            return;
        }
        if (npcName == null) return;

        // The name must match exactly, color codes included.
        if (!UpgradeLoader.getNPCList().contains(npcName)) return;

        MetadataUtil.setMetadata(player, "강화 NPC", entity);
        UpgradeMenu.open(player);
    }
}
