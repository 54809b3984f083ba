/*
 * Equips newly spawned living entities that match a configured monster with that monster's items.
 * Five ticks after the spawn, the entity's custom name, with § turned into &, is looked up in
 * MonsterLoader. All six equipment slots are then filled from RPG item data codes.
 */
package com.hj.rpgsharp.rpg.plugins.monster.listener;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.plugins.monster.objects.Monster;
import com.hj.rpgsharp.rpg.plugins.monster.objects.MonsterEquipment;
import com.hj.rpgsharp.rpg.plugins.monster.objects.MonsterLoader;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class MonsterSpawnListener implements Listener {

    @EventHandler
    public void onEntitySpawn(EntitySpawnEvent event) {
        if(!(event.getEntity() instanceof LivingEntity))
            return;
        // Delay so the custom name is already set when equipment is applied
        Bukkit.getScheduler().runTaskLater(RPGSharpPlugin.getInstance(),() -> {
            LivingEntity livingEntity = (LivingEntity)event.getEntity();
            String monsterName = null;
            if(livingEntity.getCustomName()!=null)
                monsterName = livingEntity.getCustomName().replace("§","&");
            if(monsterName==null)
                return;
            // Unnamed entities and names that match no monster keep their own equipment.
            if(!MonsterLoader.getMap().containsKey(monsterName))
                return;
            Monster monster = MonsterLoader.getMonster(monsterName);
            MonsterEquipment equipment = monster.getEquipment();
            // A monster without equipment keeps its default gear. Otherwise all six slots are
            // overwritten, so a slot whose code is unknown ends up empty.
            if(equipment==null)
                return;
            EntityEquipment entityEquipment = livingEntity.getEquipment();
            entityEquipment.setItemInMainHand(toItemStack(equipment.getMainHandDataCode()));
            entityEquipment.setItemInOffHand(toItemStack(equipment.getOffHandDataCode()));
            entityEquipment.setHelmet(toItemStack(equipment.getHelmetDataCode()));
            entityEquipment.setChestplate(toItemStack(equipment.getChestPlateDataCode()));
            entityEquipment.setLeggings(toItemStack(equipment.getLeggingsDataCode()));
            entityEquipment.setBoots(toItemStack(equipment.getBootsDataCode()));
        },5L);

    }

    /**
     * Maps an RPG item data code to its stack. Any code that RPGItemLoader does not contain yields
     * AIR, which clears that slot.
     */
    private ItemStack toItemStack(String dataName) {
        if(RPGItemLoader.containsKey(dataName))
            return RPGItemLoader.getItemStack(dataName);
        return new ItemStack(Material.AIR);
    }

}
