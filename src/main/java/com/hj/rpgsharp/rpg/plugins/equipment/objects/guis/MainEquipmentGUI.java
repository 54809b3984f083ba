/*
 * Builds the per-player main equipment screen: a chest inventory whose configured slots show
 * either a placeholder or the equipped item for each RPGItemType, plus one info item whose lore
 * lists the player's combined stats. Equipping or unequipping changes the player's Equipment
 * first, then reloads HP and walk speed, redraws through refreshGUI, and mirrors the four armor
 * types onto the worn armor slots, where a matching DECORATION item, if equipped, takes over the
 * visible piece. Layout, title and template items sit in static fields shared by all instances and
 * are read on each construction and redraw.
 */
package com.hj.rpgsharp.rpg.plugins.equipment.objects.guis;

import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.BodyParts;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.rpgitem.RPGItemType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.stat.StatType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.equipment.EquipmentGUICalcEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.equipment.EquipmentGUIOpenEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.equipment.EquipmentGUIRefreshEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.equipment.RPGItemUnEquipEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;
import com.hj.rpgsharp.rpg.damage.DamageCalculator;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.equipment.objects.Equipment;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class MainEquipmentGUI extends EquipmentGUI {

    /**
     * Maps each item type shown on this screen to its inventory slot; its keys decide which types
     * are drawn, which clicks can unequip, and what isEquipmentItem accepts.
     */
    public static final Map<RPGItemType, Integer> equipSlot = new HashMap<>();
    /**
     * Placeholder drawn in a type's slot when nothing of that type is equipped; equip accepts only
     * types that have a key here.
     */
    public static final Map<RPGItemType, ItemStack> equipSlotItem = new HashMap<>();
    /**
     * Number of rows; the constructor multiplies it by 9, so 6 gives a 54-slot inventory. This and
     * GUI_NAME must be assigned before the first instance is built.
     */
    public static int GUI_SIZE;
    /**
     * Title template in which <nickname> is replaced by the shown player's nickname.
     */
    public static String GUI_NAME;
    public static ItemStack AIR_ITEM;
    public static int INFO_SLOT;
    /**
     * Template for the stats item; refreshGUI clones it each time so its placeholders are still
     * there for the next redraw.
     */
    public static ItemStack INFO_ITEM;

    public MainEquipmentGUI(RPGPlayer infoPlayer, RPGPlayer viewPlayer){
        super(infoPlayer, viewPlayer);
        // Created first because every later step writes into this inventory; this object is its
        // holder.
        this.inventory = Bukkit.createInventory(this, GUI_SIZE * 9, GUI_NAME.replace("<nickname>", infoPlayer.getNickname()));

        // Filler goes in first, then refreshGUI draws the equipment and info slots over it.
        setAirItems(AIR_ITEM);
        refreshGUI();

        // Fired only after the screen is filled, so listeners see the finished contents.
        EquipmentGUIOpenEvent event = new EquipmentGUIOpenEvent(this.viewPlayer, this.inventory);
        Bukkit.getPluginManager().callEvent(event);
    }

    @Override
    protected void initEquipmentSlots() {
        // Resets every configured slot to its placeholder; refreshGUI relies on this so a slot
        // whose item was removed stops showing the old item.
        for(RPGItemType type : equipSlot.keySet()) {
            int slot = equipSlot.get(type);
            ItemStack item = equipSlotItem.get(type);
            inventory.setItem(slot, item);
        }
    }

    private void refreshGUI(){

        initEquipmentSlots();

        Equipment equipment = infoPlayer.getEquipment();
        // Draws each equipped item over its placeholder; items whose type has no configured slot,
        // or that Equipment does not report for their type, are skipped.
        for (RPGItem rpgItem : equipment.toRPGItems()) {
            RPGItemType rpgItemType = rpgItem.getRPGItemType();
            if (equipSlot.containsKey(rpgItemType))
                if (equipment.hasEquipment(rpgItemType)) {
                    int slot = equipSlot.get(rpgItemType);
                    ItemStack itemStack = rpgItem.getFakeItem().getItemStack();
                    inventory.setItem(slot, itemStack);
                }
        }

        ItemStack info = INFO_ITEM.clone();

        // Each stat is the player's total stat plus weapon stat, as computed by getValue.
        double physicalDamage = getValue(infoPlayer, StatType.DAMAGE_PHYSICAL);
        double magicDamage = getValue(infoPlayer, StatType.DAMAGE_MAGIC);
        double criticalDamage = getValue(infoPlayer, StatType.DAMAGE_CRITICAL);
        double criticalPercentage = getValue(infoPlayer, StatType.CRITICAL_PERCENTAGE);
        double defense = getValue(infoPlayer, StatType.DEFENSE);
        double walkSpeed = getValue(infoPlayer, StatType.WALK_SPEED);
        double bloodSucking = getValue(infoPlayer, StatType.BLOOD_SUCKING);
        double evasionPercentage = getValue(infoPlayer, StatType.EVASION_PERCENTAGE);
        double skillCooldownReduction = getValue(infoPlayer, StatType.SKILL_COOLDOWN_REDUCTION);
        double damagePhysicalPercentage = getValue(infoPlayer, StatType.DAMAGE_PHYSICAL_PERCENTAGE);
        double damageMagicPercentage = getValue(infoPlayer, StatType.DAMAGE_MAGIC_PERCENTAGE);
        double armorPenetration = getValue(infoPlayer, StatType.ARMOR_PENETRATION);
        double experiencePercentage = getValue(infoPlayer, StatType.EXPERIENCE_PERCENTAGE);
        double moneyPercentage = getValue(infoPlayer, StatType.MONEY_PERCENTAGE);
        double itemDropPercentage = getValue(infoPlayer, StatType.ITEM_DROP_PERCENTAGE);

        // Listeners may change these values; the lore below reads them back from the event, not
        // from the local variables.
        EquipmentGUICalcEvent event = new EquipmentGUICalcEvent(infoPlayer, physicalDamage, magicDamage, criticalDamage, criticalPercentage, defense, walkSpeed, bloodSucking, evasionPercentage, skillCooldownReduction, damagePhysicalPercentage, damageMagicPercentage, armorPenetration, experiencePercentage, moneyPercentage, itemDropPercentage);
        Bukkit.getPluginManager().callEvent(event);

        ItemUtil.replaceLore(info, "<damage_physical>", decimalFormat(event.getPhysicalDamage()));
        ItemUtil.replaceLore(info, "<damage_magic>", decimalFormat(event.getMagicDamage()));
        ItemUtil.replaceLore(info, "<damage_critical>", decimalFormat(event.getCriticalDamage()));
        ItemUtil.replaceLore(info, "<critical_percentage>", decimalFormat(event.getCriticalPercentage()));
        ItemUtil.replaceLore(info, "<defense>", decimalFormat(event.getDefense()));
        // Health and max health come straight from the Bukkit player and bypass the calc event.
        ItemUtil.replaceLore(info, "<health>", decimalFormat(infoPlayer.toPlayer().getHealth()));
        ItemUtil.replaceLore(info, "<max_health>", decimalFormat(infoPlayer.toPlayer().getMaxHealth()));
        ItemUtil.replaceLore(info, "<walk_speed>", decimalFormat(event.getWalkSpeed()));
        ItemUtil.replaceLore(info, "<blood_sucking>", decimalFormat(event.getBloodSucking()));
        ItemUtil.replaceLore(info, "<evasion_percentage>", decimalFormat(event.getEvasionPercentage()));
        ItemUtil.replaceLore(info, "<skill_cooldown_percentage>", decimalFormat(event.getSkillCooldownReduction()));
        ItemUtil.replaceLore(info, "<damage_physical_add>", decimalFormat(event.getDamagePhysicalPercentage()));
        ItemUtil.replaceLore(info, "<damage_magic_add>", decimalFormat(event.getDamageMagicPercentage()));
        ItemUtil.replaceLore(info, "<armor_penetration>", decimalFormat(event.getArmorPenetration()));
        ItemUtil.replaceLore(info, "<exp_percentage>", decimalFormat(event.getExperiencePercentage()));
        ItemUtil.replaceLore(info, "<money_percentage>", decimalFormat(event.getMoneyPercentage()));
        ItemUtil.replaceLore(info, "<item_drop_percentage>", decimalFormat(event.getItemDropPercentage()));

        inventory.setItem(INFO_SLOT, info);

        // Fired after the info item is placed so listeners can adjust the finished screen;
        // updateInventory then pushes all changes to the viewer's client.
        EquipmentGUIRefreshEvent refreshEvent = new EquipmentGUIRefreshEvent(infoPlayer, inventory);
        Bukkit.getPluginManager().callEvent(refreshEvent);
        viewPlayer.toPlayer().updateInventory();
    }

    private double getValue(RPGPlayer rpgPlayer, StatType statType){
        // A new calculator per call; the two sources are added, so a total stat of 10 and a weapon
        // stat of 5 display as 15.
        DamageCalculator damageCalculator = new DamageCalculator();
        return damageCalculator.getTotalStat(rpgPlayer, statType) + damageCalculator.getWeaponStat(rpgPlayer, statType);
    }

    private String decimalFormat(Number number){
        // Every displayed number goes through NumberUtil with a precision argument of 1.
        return NumberUtil.decimalFormat(number, 1);
    }

    @Override
    public boolean equip(@Nonnull RPGItem rpgItem) {
        // Checks run in order: the type has a placeholder, the item is usable by the shown player,
        // the equip event is not cancelled, Equipment accepts it. Any failure returns false before
        // anything changes.
        if (equipSlotItem.containsKey(rpgItem.getRPGItemType())) {
            if (rpgItem.isAvailable(infoPlayer)) {
                if (super.callEquipEvent(infoPlayer, rpgItem)) {
                    Equipment equipment = infoPlayer.getEquipment();

                    if (!equipment.equip(rpgItem, rpgItem.getRPGItemType()))
                        return false;

                    // HP and walk speed are reloaded before the redraw so the info item shows the
                    // new values.
                    infoPlayer.reloadHP();
                    infoPlayer.reloadWalkSpeed();
                    refreshGUI();

                    ItemStack equipment_item = rpgItem.getFakeItem().getItemStack().clone();

                    // Only the four armor types are mirrored onto worn armor; for any other type
                    // the default branch returns true and worn equipment stays unchanged.
                    switch (rpgItem.getRPGItemType()) {
                        case HELMET:
                            infoer.getEquipment().setHelmet(equipment_item);
                            // Runs after the armor is set so an equipped DECORATION item for the
                            // same body part replaces it visually.
                            setDecoration(infoPlayer, BodyParts.HELMET);
                            break;
                        case CHESTPLATE:
                            infoer.getEquipment().setChestplate(equipment_item);
                            setDecoration(infoPlayer, BodyParts.CHESTPLATE);
                            break;
                        case LEGGINGS:
                            infoer.getEquipment().setLeggings(equipment_item);
                            setDecoration(infoPlayer, BodyParts.LEGGINGS);
                            break;
                        case BOOTS:
                            infoer.getEquipment().setBoots(equipment_item);
                            setDecoration(infoPlayer, BodyParts.BOOTS);
                            break;
                        default:
                            return true;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean unequip(@Nullable RPGItem rpgItem, InventoryClickEvent e) {
        // Acts only when the clicked item's type has a configured slot and the click hit one of
        // those slots; the unequip event can cancel before Equipment changes.
        if (isEquipmentItem(rpgItem)) {
            if (isUnequipSlot(e.getSlot())) {
                RPGItemUnEquipEvent event = new RPGItemUnEquipEvent(infoPlayer, rpgItem);
                Bukkit.getPluginManager().callEvent(event);
                if (event.isCancelled())
                    return false;

                // If Equipment refuses, nothing in the GUI or inventory has been touched yet.
                if (!infoPlayer.getEquipment().unequip(rpgItem))
                    return false;

                // Clears the clicked slot; the refreshGUI below puts the placeholder back.
                e.setCurrentItem(null);

                infoPlayer.reloadHP();
                infoPlayer.reloadWalkSpeed();
                // The item's display stack is handed back into infoer's inventory.
                infoer.getInventory().addItem(rpgItem.getFakeItem().getItemStack());
                refreshGUI();

                // Worn armor for the slot is emptied, then setDecoration shows a matching
                // DECORATION item there if one is equipped, otherwise the slot stays empty.
                switch (rpgItem.getRPGItemType()) {
                    case HELMET:
                        infoer.getEquipment().setHelmet(null);
                        setDecoration(infoPlayer, BodyParts.HELMET);
                        break;
                    case CHESTPLATE:
                        infoer.getEquipment().setChestplate(null);
                        setDecoration(infoPlayer, BodyParts.CHESTPLATE);
                        break;
                    case LEGGINGS:
                        infoer.getEquipment().setLeggings(null);
                        setDecoration(infoPlayer, BodyParts.LEGGINGS);
                        break;
                    case BOOTS:
                        infoer.getEquipment().setBoots(null);
                        setDecoration(infoPlayer, BodyParts.BOOTS);
                        break;
                }
                return true;
            }
        }
        return false;
    }

    private boolean isEquipmentItem(RPGItem rpgItem){
        return rpgItem != null && new ArrayList<>(equipSlot.keySet()).contains(rpgItem.getRPGItemType());
    }

    private boolean isUnequipSlot(int slot){
        // Linear scan; any configured slot counts, not only the one belonging to the item's type.
        for(int s : equipSlot.values()){
            if(slot == s)
                return true;
        }
        return false;
    }

    /**
     * Uses the first DECORATION item whose body part matches; with none found it returns and
     * leaves the worn slot as it was.
     */
    private void setDecoration(RPGPlayer rpgPlayer, BodyParts bodyParts){
        EntityEquipment equipment = rpgPlayer.toPlayer().getEquipment();
        RPGItem equipmentItem = null;

        for(RPGItem rpgItem : rpgPlayer.getEquipment().getEquipments(RPGItemType.DECORATION)){
            if(rpgItem.getBodyParts() == bodyParts){
                equipmentItem = rpgItem;
                break;
            }
        }

        if(equipmentItem == null)
            return;

        ItemStack itemStack = equipmentItem.getFakeItem().getItemStack();

        switch (bodyParts){
            case HELMET:
                equipment.setHelmet(itemStack);
                break;
            case CHESTPLATE:
                equipment.setChestplate(itemStack);
                break;
            case LEGGINGS:
                equipment.setLeggings(itemStack);
                break;
            case BOOTS:
                equipment.setBoots(itemStack);
                break;
            default:
                break;
        }
    }

}
