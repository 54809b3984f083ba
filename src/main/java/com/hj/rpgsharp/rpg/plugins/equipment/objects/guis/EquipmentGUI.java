/*
 * Base for the equipment windows, keeping a player's Equipment record and the visible equip slots
 * in step. equip and unequip each fire a cancellable plugin event and update the record. They then
 * either put the display item into this inventory or hand it back to the player, reload HP and
 * walk speed, and save with write. Subclasses must create inventory and equipSlots in their
 * constructors before calling setAirItems, initEquipmentSlots or refresh.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.objects.guis;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.equipment.EquipmentGUIRefreshEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.equipment.RPGItemEquipEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.equipment.RPGItemUnEquipEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;
import com.mongodb.lang.NonNull;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public abstract class EquipmentGUI implements InventoryHolder {

    protected final Player infoer;
    protected final RPGPlayer infoPlayer;
    protected final RPGPlayer viewPlayer;

    /**
     * Inventory slot indexes that hold equipped items, in the order they are filled.
     */
    protected List<Integer> equipSlots;
    protected Inventory inventory;

    protected EquipmentGUI(RPGPlayer infoPlayer, RPGPlayer viewPlayer) {
        this.infoPlayer = infoPlayer;
        this.viewPlayer = viewPlayer;
        this.infoer = infoPlayer.toPlayer();
    }

    public RPGPlayer getInfoPlayer() {
        return infoPlayer;
    }

    public RPGPlayer getViewPlayer() {
        return viewPlayer;
    }

    @NonNull
    public Inventory getInventory() {
        return inventory;
    }

    public boolean equip(@Nonnull RPGItem rpgItem) {
        // Refuses items the player cannot use or already has equipped, before any event fires.
        if (!rpgItem.isAvailable(infoPlayer) || infoPlayer.getEquipment().hasEquipment(rpgItem)) {
            return false;
        }
        if (!callEquipEvent(infoPlayer, rpgItem))
            return false;
        // Uses the first slot, in equipSlots order, that reads empty; if none does, nothing
        // changes and false is returned, though the equip event has already fired.
        for (int slot : equipSlots) {
            if (inventory.getItem(slot) == null) {
                if (!infoPlayer.getEquipment().equip(rpgItem)) {
                    return false;
                }
                inventory.setItem(slot, rpgItem.getFakeItem().getItemStack().clone());
                infoPlayer.reloadHP();
                infoPlayer.reloadWalkSpeed();
                infoPlayer.write();
                return true;
            }
        }
        return false;
    }

    public boolean unequip(@Nullable RPGItem rpgItem, InventoryClickEvent event) {
        if (rpgItem == null)
            return false;
        RPGItemUnEquipEvent rpgItemUnEquipEvent = new RPGItemUnEquipEvent(infoPlayer, rpgItem);
        Bukkit.getPluginManager().callEvent(rpgItemUnEquipEvent);
        if (rpgItemUnEquipEvent.isCancelled())
            return false;
        // Stops before changing anything when the player's inventory is full, since the item is
        // handed back there below.
        if (PlayerUtil.isFullInventory(infoer)) {
            return false;
        }
        if (!infoPlayer.getEquipment().unequip(rpgItem)) {
            return false;
        }
        // Clears the clicked GUI slot; refresh then redraws the remaining items of that type from
        // the first slot, so gaps close up.
        event.setCurrentItem(null);
        infoPlayer.reloadHP();
        infoPlayer.reloadWalkSpeed();
        infoer.getInventory().addItem(rpgItem.getFakeItem().getItemStack());
        refresh(rpgItem.getRPGItemType());
        infoPlayer.write();
        return true;
    }

    protected boolean callEquipEvent(RPGPlayer rpgPlayer, RPGItem rpgItem) {
        RPGItemEquipEvent rpgItemEquipEvent = new RPGItemEquipEvent(rpgPlayer, rpgItem);
        Bukkit.getPluginManager().callEvent(rpgItemEquipEvent);
        return !rpgItemEquipEvent.isCancelled();
    }

    protected void initEquipmentSlots() {
        equipSlots.forEach(slot -> inventory.setItem(slot, new ItemStack(Material.AIR)));
    }

    protected void setAirItems(ItemStack itemStack) {
        // Fills every slot, equip slots included, with the filler item; initEquipmentSlots then
        // clears the equip slots.
        for (int i = 0; i < inventory.getSize(); i++) {
            inventory.setItem(i, itemStack);
        }
    }

    protected void refresh(RPGItemType rpgItemType) {
        initEquipmentSlots();

        List<RPGItem> rpgItems = infoPlayer.getEquipment().getEquipments(rpgItemType);
        // Returns before firing the refresh event when nothing of this type is equipped.
        if (rpgItems.isEmpty())
            return;

        int counter = 0;
        // Example: with two items and four slots, the first two slots get clones and the other two
        // stay air; items beyond the slot count are not shown.
        loop:
        for (int slot : equipSlots) {
            if (counter >= rpgItems.size())
                break loop;
            inventory.setItem(slot, rpgItems.get(counter).getFakeItem().getItemStack().clone());
            counter++;
        }
        EquipmentGUIRefreshEvent equipmentGUIRefreshEvent = new EquipmentGUIRefreshEvent(infoPlayer, inventory);
        Bukkit.getPluginManager().callEvent(equipmentGUIRefreshEvent);
    }
}
