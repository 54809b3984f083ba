// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_20_R2.entity): minimal working version for the RPGSharp host.
package org.bukkit.craftbukkit.v1_20_R2.entity;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_20_R2.CraftServer;
import org.bukkit.craftbukkit.v1_20_R2.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.MetadataStore;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

/** An entity in a CraftWorld: id, type, place, custom name, metadata. */
public class CraftEntity implements Entity {
    private static final AtomicInteger ids = new AtomicInteger();
    protected final CraftServer server;
    private final int id = ids.incrementAndGet();
    private final UUID uuid;
    private final EntityType type;
    protected Location location;
    private String customName;
    private boolean customNameVisible;
    private final MetadataStore metadata = new MetadataStore();
    protected boolean dead;

    public CraftEntity(CraftServer server, EntityType type, Location location, UUID uuid) {
        this.server = server;
        this.type = type;
        this.location = location.clone();
        this.uuid = uuid;
    }

    public int getEntityId() { return id; }
    public UUID getUniqueId() { return uuid; }
    public EntityType getType() { return type; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public boolean teleport(Location target) { location = target.clone(); return true; }
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { this.customName = name; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean flag) { this.customNameVisible = flag; }
    public boolean isDead() { return dead; }
    /**
     * Only the dead flag counts here; CraftBukkit also requires the entity to be in a loaded
     * chunk.
     */
    public boolean isValid() { return !dead; }

    public void remove() {
        dead = true;
        ((CraftWorld) getWorld()).removeEntity(this);
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> list = new java.util.ArrayList<>(getWorld().getNearbyEntities(location, x, y, z));
        list.remove(this);
        return list;
    }

    public String getName() {
        if (customName != null) return customName;
        String n = type.name().replace('_', ' ').toLowerCase(Locale.ROOT);
        return Character.toUpperCase(n.charAt(0)) + n.substring(1);
    }

    public void sendMessage(String message) {}
    public void sendMessage(String... messages) { for (String m : messages) sendMessage(m); }
    public Server getServer() { return server; }
    public boolean isOp() { return false; }
    public void setOp(boolean value) { throw new UnsupportedOperationException("Cannot change operator status of an entity"); }
    /**
     * The permission name is ignored and operator status alone decides; CraftBukkit checks
     * permission attachments and defaults.
     */
    public boolean hasPermission(String name) { return isOp(); }
    public void setMetadata(String key, MetadataValue value) { metadata.setMetadata(key, value); }
    public List<MetadataValue> getMetadata(String key) { return metadata.getMetadata(key); }
    public boolean hasMetadata(String key) { return metadata.hasMetadata(key); }
    public void removeMetadata(String key, Plugin owningPlugin) { metadata.removeMetadata(key, owningPlugin); }
    @Override public String toString() { return getClass().getSimpleName() + "{id=" + id + ", " + type + ", name=" + getName() + "}"; }
}
