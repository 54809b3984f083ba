// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_20_R2): minimal working version for the RPGSharp host.
package org.bukkit.craftbukkit.v1_20_R2;

import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.server.level.WorldServer;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_20_R2.block.CraftBlock;
import org.bukkit.craftbukkit.v1_20_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_20_R2.entity.CraftItem;
import org.bukkit.craftbukkit.v1_20_R2.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataStore;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

/** A flat world: blocks that were placed (all else is air), entities that were spawned, and the players in it. */
public class CraftWorld implements World {
    private final CraftServer server;
    private final String name;
    private final UUID uid;
    private Location spawn;
    private final Map<String, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final MetadataStore metadata = new MetadataStore();
    private WorldServer handle;

    public CraftWorld(CraftServer server, String name) {
        this.server = server;
        this.name = name;
        // A name-derived UID, unlike CraftBukkit, which keeps the UID stored with the world.
        this.uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.spawn = new Location(this, 0, 64, 0);
    }

    /** The NMS world of this world (made once). */
    public WorldServer getHandle() {
        if (handle == null) handle = new WorldServer(this);
        return handle;
    }

    public String getName() { return name; }
    public UUID getUID() { return uid; }
    public Location getSpawnLocation() { return spawn.clone(); }
    public boolean setSpawnLocation(int x, int y, int z) { spawn = new Location(this, x, y, z); return true; }

    public Material getType(int x, int y, int z) { return blocks.getOrDefault(x + "," + y + "," + z, Material.AIR); }

    public void setType(int x, int y, int z, Material type) {
        if (type == Material.AIR) blocks.remove(x + "," + y + "," + z);
        else blocks.put(x + "," + y + "," + z, type);
    }

    public Block getBlockAt(int x, int y, int z) { return new CraftBlock(this, x, y, z); }
    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    public synchronized List<Entity> getEntities() {
        List<Entity> all = new ArrayList<>(entities);
        all.addAll(getPlayers());
        return all;
    }

    public List<Player> getPlayers() {
        List<Player> list = new ArrayList<>();
        for (Player p : server.getOnlinePlayers()) if (p.getWorld() == this) list.add(p);
        return list;
    }

    public Collection<Entity> getNearbyEntities(Location l, double x, double y, double z) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : getEntities()) {
            Location o = e.getLocation();
            // Only the entity's position is tested, not its bounding box as in CraftBukkit.
            if (Math.abs(o.getX() - l.getX()) <= x && Math.abs(o.getY() - l.getY()) <= y && Math.abs(o.getZ() - l.getZ()) <= z) list.add(e);
        }
        return list;
    }

    /** Finds a spawned entity (or player) by its entity id. */
    public Entity getEntity(int id) {
        for (Entity e : getEntities()) if (e.getEntityId() == id) return e;
        return null;
    }

    private Entity add(CraftEntity entity) {
        synchronized (this) { entities.add(entity); }
        // Fired after the entity is already listed, and never as CreatureSpawnEvent or
        // ItemSpawnEvent, which CraftBukkit fires before adding.
        EntitySpawnEvent event = new EntitySpawnEvent(entity);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) entity.remove();
        return entity;
    }

    public synchronized void removeEntity(Entity entity) { entities.remove(entity); }

    public Entity spawnEntity(Location location, EntityType type) {
        // Non-living types are refused here, while CraftBukkit can spawn them too.
        if (!type.isAlive()) throw new IllegalArgumentException("Cannot spawn an entity for " + type);
        return add(new CraftLivingEntity(server, type, location, UUID.randomUUID()));
    }

    public Item dropItem(Location location, ItemStack item) { return (Item) add(new CraftItem(server, location, item)); }
    /**
     * No random offset is added, unlike CraftBukkit.
     */
    public Item dropItemNaturally(Location location, ItemStack item) { return dropItem(location, item); }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Every player in the world hears it whatever the distance, unlike CraftBukkit's
        // volume-based range.
        for (Player p : getPlayers()) p.playSound(location, sound, volume, pitch);
    }

    /**
     * The particle methods have empty bodies, while CraftBukkit sends particles to nearby players.
     */
    public void spawnParticle(Particle particle, Location location, int count) {}
    public void spawnParticle(Particle particle, double x, double y, double z, int count) {}
    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ) {}
    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra) {}
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {}
    public void setMetadata(String key, MetadataValue value) { metadata.setMetadata(key, value); }
    public List<MetadataValue> getMetadata(String key) { return metadata.getMetadata(key); }
    public boolean hasMetadata(String key) { return metadata.hasMetadata(key); }
    public void removeMetadata(String key, Plugin owningPlugin) { metadata.removeMetadata(key, owningPlugin); }
    @Override public String toString() { return "CraftWorld{name=" + name + "}"; }
}
