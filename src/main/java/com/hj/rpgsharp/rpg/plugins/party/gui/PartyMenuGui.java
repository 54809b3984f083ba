/*
 * Builds and updates a one-row party settings window. open creates a 9-slot inventory titled
 * TITLE. Each change method mutates the Party first and then redraws all three buttons on the
 * given inventory, so the shown values follow the party.
 */
package com.hj.rpgsharp.rpg.plugins.party.gui;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.plugins.party.objects.Party;

import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

// 파티 설정 GUI (레벨 제한, 공개 여부)
public class PartyMenuGui {
    public static final String TITLE = "파티 설정";

    /**
     * Slots 2, 4 and 6 fall within the 0-8 range of the 9-slot inventory that open creates.
     */
    public static final int LEVEL_DOWN_SLOT = 2;
    public static final int PUBLIC_SLOT = 4;
    public static final int LEVEL_UP_SLOT = 6;

    public static void open(Player player, Party party) {
        Inventory inventory = Bukkit.createInventory(null, 9, TITLE);
        drawButtons(inventory, party);
        player.openInventory(inventory);
    }

    public static void increaseLevelLimit(Inventory inventory, Party party) {
        party.setLevelLimit(party.getLevelLimit() + 1);
        drawButtons(inventory, party);
    }

    public static void decreaseLevelLimit(Inventory inventory, Party party) {
        party.setLevelLimit(party.getLevelLimit() - 1);
        drawButtons(inventory, party);
    }

    public static void togglePublic(Inventory inventory, Party party) {
        party.setPublic(!party.isPublic());
        drawButtons(inventory, party);
    }

    private static void drawButtons(Inventory inventory, Party party) {
        // Both wool buttons show the same lore line, e.g. a limit of 10 renders "§f레벨 제한 : 10" on
        // slots 2 and 6.
        String level = "§f레벨 제한 : " + party.getLevelLimit();
        inventory.setItem(LEVEL_DOWN_SLOT, ItemUtil.createItemStack("RED_WOOL", "§c레벨 제한 -1", Collections.singletonList(level)));
        inventory.setItem(LEVEL_UP_SLOT, ItemUtil.createItemStack("LIME_WOOL", "§a레벨 제한 +1", Collections.singletonList(level)));
        inventory.setItem(PUBLIC_SLOT, ItemUtil.createItemStack("PAPER", "§f공개 설정",
                Collections.singletonList(party.isPublic() ? "§a공개" : "§c비공개")));
    }
}
