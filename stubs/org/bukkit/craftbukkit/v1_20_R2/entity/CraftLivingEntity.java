// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_20_R2.entity): minimal working version for the RPGSharp host.
package org.bukkit.craftbukkit.v1_20_R2.entity;

import java.util.ArrayList;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_20_R2.CraftServer;
import org.bukkit.craftbukkit.v1_20_R2.inventory.CraftEntityEquipment;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;

/** A mob: health (20 unless set), equipment, and a death (EntityDeathEvent with the killer) at 0 health. */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    /**
     * Every type starts at 20 health, where CraftBukkit uses the mob type's own value.
     */
    private double health = 20;
    private double maxHealth = 20;
    protected EntityEquipment equipment = new CraftEntityEquipment(this, null);
    private Player killer;

    public CraftLivingEntity(CraftServer server, EntityType type, Location location, UUID uuid) { super(server, type, location, uuid); }

    public double getHealth() { return health; }

    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + "(" + health + ")");
        this.health = health;
        if (health == 0 && !dead) die();
    }

    public double getMaxHealth() { return maxHealth; }

    public void setMaxHealth(double health) {
        if (health <= 0) throw new IllegalArgumentException("Max health must be greater than 0");
        this.maxHealth = health;
        if (this.health > health) this.health = health;
    }

    public void damage(double amount) { damage(amount, null); }

    /** Fires the damage event (by-entity when there is a source); a player source becomes the killer. */
    public void damage(double amount, Entity source) {
        if (dead) return;
        EntityDamageEvent event = source == null ? new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, amount)
                : new EntityDamageByEntityEvent(source, this, source instanceof Projectile ? EntityDamageEvent.DamageCause.PROJECTILE : EntityDamageEvent.DamageCause.ENTITY_ATTACK, amount);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        if (source instanceof Player) killer = (Player) source;
        setHealth(Math.max(0, Math.min(getMaxHealth(), health - event.getFinalDamage())));
    }

    protected void die() {
        dead = true;
        // No drops and no experience are passed, where CraftBukkit passes the mob's actual drops.
        server.getPluginManager().callEvent(new EntityDeathEvent(this, new ArrayList<>(), 0));
        remove();
    }

    public EntityEquipment getEquipment() { return equipment; }
    public Player getKiller() { return killer; }
    public void setKiller(Player killer) { this.killer = killer; }
    /**
     * Fixed for every type, while CraftBukkit's eye height depends on the entity.
     */
    public double getEyeHeight() { return 1.62; }
    public Location getEyeLocation() { return getLocation().add(0, getEyeHeight(), 0); }
}
