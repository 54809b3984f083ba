/*
 * Turns player inputs into skill casts for the skill bound to the main-hand item. The item's data
 * code is the key into SkillLoader, and each input maps to a SkillKey: left or right click,
 * Shift+Q, F or Shift+F, and a double shift tap. An input casts only when the skill has a
 * non-empty name for that key, and only then is the vanilla event cancelled. Two pieces of state
 * are kept: a metadata flag that links a Shift+Q drop to the interact that follows it, and a
 * per-player sneak-tap counter.
 */
package com.hj.rpgsharp.rpg.plugins.skill.listener;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.skill.SkillKey;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;
import com.hj.rpgsharp.rpg.plugins.skill.objects.RPGSkill;
import com.hj.rpgsharp.rpg.plugins.skill.objects.SkillLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class SkillInputListener implements Listener {
    /**
     * Metadata flag set in onDropItem and consumed once by onInteract.
     */
    private final String cancelledInteractKey = "cancelledInteract";

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        // Skip the interact that follows a Shift+Q skill cast
        if (MetadataUtil.removeMetadata0(player, cancelledInteractKey)) return;

        ItemStack item = player.getInventory().getItemInMainHand();
        // The held item must have a data code that is registered as a skill.
        if (isEmptyStack(item) || !hasDataCode(item) || !hasSkill2(item)) return;
        // Bukkit can fire this event once for each hand, so only main-hand events are handled;
        // without this check an off-hand event could cast a second time.
        if (event.getHand() != EquipmentSlot.HAND || RPGPlayerLoader.getRPGPlayer(player) == null) return;

        RPGSkill targetSkill = getSkill2(getDataCode(item));

        // Other actions, such as PHYSICAL, fall through with no cast.
        switch (event.getAction()) {
            case LEFT_CLICK_AIR, LEFT_CLICK_BLOCK -> castBoundSkill(event, player, targetSkill, SkillKey.LEFT_SHIFT, SkillKey.LEFT);
            case RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK -> castBoundSkill(event, player, targetSkill, SkillKey.RIGHT_SHIFT, SkillKey.RIGHT);
        }
    }

    @EventHandler
    public void onDropItem(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItemDrop().getItemStack();

        if (isEmptyStack(item) || RPGPlayerLoader.getRPGPlayer(player) == null) return;

        if (!hasDataCode(item) || !hasSkill2(item)) return;
        RPGSkill targetSkill = getSkill2(getDataCode(item));

        // Only a sneaking drop counts as Shift+Q; a plain Q drop goes ahead untouched.
        if (!player.isSneaking()) return;
        {
            String shiftQSkillName = targetSkill.getSkillName(SkillKey.SHIFT_Q);
            if (shiftQSkillName == null || shiftQSkillName.isEmpty()) return;

            // Cancelling keeps the item in the player's hand.
            event.setCancelled(true);
            // Set only when a Shift+Q skill actually casts.
            MetadataUtil.setMetadata(player, cancelledInteractKey, true);

            targetSkill.cast(player, SkillKey.SHIFT_Q);
        }
    }

    @EventHandler
    public void onSwapHandItems(PlayerSwapHandItemsEvent event) {
        Player player = event.getPlayer();
        // Reads the main hand before the swap happens; cancelling the event keeps both hands as
        // they were.
        ItemStack item = player.getInventory().getItemInMainHand();

        if (isEmptyStack(item) || RPGPlayerLoader.getRPGPlayer(player) == null) return;

        if (!hasDataCode(item) || !hasSkill2(item)) return;
        RPGSkill targetSkill = getSkill2(getDataCode(item));

        if (player.isSneaking()) {
            String shiftFSkillName = targetSkill.getSkillName(SkillKey.SHIFT_F);
            if (shiftFSkillName == null || shiftFSkillName.isEmpty()) return;

            event.setCancelled(true);

            targetSkill.cast(player, SkillKey.SHIFT_F);
        } else {
            String fSkillName = targetSkill.getSkillName(SkillKey.F);
            if (fSkillName == null || fSkillName.isEmpty()) return;

            event.setCancelled(true);

            targetSkill.cast(player, SkillKey.F);
        }
    }

    /**
     * Per-player count of sneak toggles inside the current window; entries are removed by
     * scheduled tasks or by a cast.
     */
    private final Map<UUID, Integer> sneakTaps = new HashMap<>();

    @EventHandler
    public void onToggleSneak(PlayerToggleSneakEvent event) {
        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);

        if (isEmptyStack(item) || rpgPlayer == null) return;

        if (!hasDataCode(item) || !hasSkill2(item)) return;
        RPGSkill targetSkill = getSkill2(getDataCode(item));

        String doubleShiftSkillName = targetSkill.getSkillName(SkillKey.SHIFT_SHIFT);
        if (doubleShiftSkillName == null || doubleShiftSkillName.isEmpty()) return;

        // Counts sneak toggles in a short window; the third toggle casts the skill
        UUID playerId = player.getUniqueId();
        // Trace: toggles at ticks 0, 3 and 5 store 1, then 2, then cast at tick 5. The removal
        // scheduled at tick 0 fires at tick 7, so toggles at 0, 3 and 8 do not cast, and the
        // toggle at tick 8 starts a new count at 1.
        Integer taps = sneakTaps.putIfAbsent(playerId, 1);

        if (taps == null) {
            Bukkit.getScheduler().runTaskLater(RPGSharpPlugin.getInstance(), () -> sneakTaps.remove(playerId), 7L);
        } else if (taps == 1) {
            sneakTaps.put(playerId, 2);
            Bukkit.getScheduler().runTaskLater(RPGSharpPlugin.getInstance(), () -> sneakTaps.remove(playerId), 7L);
        } else if (taps == 2) {
            sneakTaps.remove(playerId);
            // The entry is removed before casting, so the next tap starts a fresh count.
            targetSkill.cast(player, SkillKey.SHIFT_SHIFT);
        }

    }

    /**
     * Chooses the shift variant while sneaking; for example, a right click while sneaking looks up
     * RIGHT_SHIFT. An unbound key leaves the event uncancelled, so the vanilla click still
     * happens.
     */
    private void castBoundSkill(PlayerInteractEvent event, Player player, RPGSkill skill, SkillKey shiftKey, SkillKey normalKey) {
        SkillKey targetKey = player.isSneaking() ? shiftKey : normalKey;
        String skillName = skill.getSkillName(targetKey);

        if (skillName == null || skillName.isEmpty()) return;

        event.setCancelled(true);
        skill.cast(player, targetKey);
    }


    private boolean isEmptyStack(ItemStack item) {
        return item == null || item.getType() == Material.AIR;
    }

    private boolean hasDataCode(ItemStack item) {
        return RPGItemLoader.hasDataCode(item);
    }

    /**
     * Callers check hasDataCode first, so the code passed to SkillLoader is present.
     */
    private boolean hasSkill2(ItemStack item) {
        return SkillLoader.getInstance().hasSkill(getDataCode(item));
    }

    private String getDataCode(ItemStack item) {
        return RPGItemLoader.getDataCode(item);
    }

    private RPGSkill getSkill2(String skillCode) {
        return SkillLoader.getInstance().getSkill(skillCode);
    }

}
