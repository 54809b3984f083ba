// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_20_R2.entity): minimal working version for the RPGSharp host.
package org.bukkit.craftbukkit.v1_20_R2.entity;

import java.nio.charset.StandardCharsets;
import java.util.*;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.level.EntityPlayer;
import org.bukkit.*;
import org.bukkit.craftbukkit.v1_20_R2.CraftServer;
import org.bukkit.craftbukkit.v1_20_R2.inventory.CraftEntityEquipment;
import org.bukkit.craftbukkit.v1_20_R2.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_20_R2.inventory.CraftInventoryPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;

/**
 * A connected player. What the player is sent (messages, titles, action bars, sounds, boss bars, opened and
 * closed windows) is kept in {@link #received} and printed by the server as "[name] ...".
 */
public class CraftPlayer extends CraftLivingEntity implements Player {
    private final String name;
    private String displayName;
    private String playerListName;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    private final Inventory enderChest = new CraftInventory(this, InventoryType.ENDER_CHEST, 27, InventoryType.ENDER_CHEST.getDefaultTitle());
    private InventoryView view;
    private ItemStack cursor;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sneaking, sprinting, flying, healthScaled;
    private double healthScale = 20;
    private float walkSpeed = 0.2f, exp;
    private int level, totalExperience;
    private final Set<UUID> hidden = new HashSet<>();
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private EntityPlayer handle;

    public CraftPlayer(CraftServer server, String name, Location location) {
        // The offline-mode UUID of the name, so the same name always maps to the same UUID.
        super(server, EntityType.PLAYER, location, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
        this.displayName = name;
        this.playerListName = name;
        this.equipment = new CraftEntityEquipment(this, inventory);
        this.view = defaultView();
    }

    /** The NMS player of this player (made once). */
    public EntityPlayer getHandle() {
        if (handle == null) handle = new EntityPlayer(this);
        return handle;
    }

    /** Records and prints one thing the player is sent. */
    public void receive(String line) {
        received.add(line);
        server.print("[" + name + "] " + ChatColor.stripColor(line));
    }

    private InventoryView defaultView() {
        return new InventoryView(new CraftInventory(this, InventoryType.CRAFTING, 5, InventoryType.CRAFTING.getDefaultTitle()), inventory, this, InventoryType.CRAFTING.getDefaultTitle());
    }

    /** The profile name, which the nickname adapter changes (the login name until then). */
    public String getName() { return handle == null ? name : handle.fQ().getName(); }
    public String getLoginName() { return name; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { this.displayName = name == null ? this.name : name; }
    public String getPlayerListName() { return playerListName; }
    public void setPlayerListName(String name) { this.playerListName = name == null ? this.name : name; }
    public boolean isOnline() { return server.getPlayer(getUniqueId()) == this; }
    public Player getPlayer() { return isOnline() ? this : null; }
    @Override public boolean isOp() { return server.isOp(getUniqueId()); }
    @Override public void setOp(boolean value) { server.setOp(this, value); }
    @Override public void sendMessage(String message) { if (message != null) receive(message); }
    public boolean performCommand(String command) { return server.dispatchCommand(this, command); }

    /** As typed in the chat box: a command (after PlayerCommandPreprocessEvent) or a chat line (AsyncPlayerChatEvent). */
    public void chat(String message) {
        if (message.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) server.dispatchCommand(event.getPlayer(), event.getMessage().substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, this, message, new LinkedHashSet<>(server.getOnlinePlayers()));
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        String line = String.format(event.getFormat(), event.getPlayer().getDisplayName(), event.getMessage());
        server.getLogger().info(line);
        for (Player p : event.getRecipients()) p.sendMessage(line);
    }

    public void kickPlayer(String message) { server.quit(this, message); }
    public void sendTitle(String title, String subtitle) { sendTitle(title, subtitle, 10, 70, 20); }
    /**
     * The fade times are ignored and only the text is recorded.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { receive("[title] " + title + " | " + subtitle); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { receive("[sound] " + sound + " " + volume + " " + pitch); }
    public void playSound(Location location, String sound, float volume, float pitch) { receive("[sound] " + sound + " " + volume + " " + pitch); }
    /**
     * Empty body, while CraftBukkit tells the client to stop the sound.
     */
    public void stopSound(Sound sound) {}

    public Spigot spigot() {
        return new Spigot() {
            @Override public void sendMessage(BaseComponent... components) { receive(BaseComponent.toLegacyText(components)); }
            @Override public void sendMessage(ChatMessageType position, BaseComponent... components) {
                receive((position == ChatMessageType.ACTION_BAR ? "[actionbar] " : "") + BaseComponent.toLegacyText(components));
            }
        };
    }

    @Override public boolean teleport(Location target) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), target.clone(), PlayerTeleportEvent.TeleportCause.PLUGIN);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        return super.teleport(event.getTo());
    }

    /**
     * Unlike CraftBukkit, which fires PlayerDeathEvent and leaves the player dead until respawn,
     * this fires a plain EntityDeathEvent through super.die, then revives the player at once at
     * full health at the world spawn.
     */
    @Override protected void die() {
        super.die();
        dead = false;
        setHealth(getMaxHealth());
        location = getWorld().getSpawnLocation();
    }

    @Override public void remove() { dead = true; }

    public PlayerInventory getInventory() { return inventory; }
    public Inventory getEnderChest() { return enderChest; }
    public InventoryView getOpenInventory() { return view; }

    public InventoryView openInventory(Inventory inventory) {
        InventoryView opened = new InventoryView(inventory, this.inventory, this, inventory.getTitle() != null ? inventory.getTitle() : inventory.getType().getDefaultTitle());
        openInventory(opened);
        return view == opened ? opened : null;
    }

    /** Closes what is open, fires InventoryOpenEvent and, unless cancelled, shows the view. */
    public void openInventory(InventoryView opened) {
        if (view.getType() != InventoryType.CRAFTING) closeInventory();
        InventoryOpenEvent event = new InventoryOpenEvent(opened);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        view = opened;
        opened.getTopInventory().getViewers().add(this);
        receive("[open] " + opened.getTitle() + " (" + opened.getTopInventory().getSize() + ")");
    }

    /** Fires InventoryCloseEvent for the open view, returns the cursor item and goes back to the player's own view. */
    public void closeInventory() {
        InventoryView closed = view;
        server.getPluginManager().callEvent(new InventoryCloseEvent(closed));
        closed.getTopInventory().getViewers().remove(this);
        if (cursor != null) {
            inventory.addItem(cursor).values().forEach(rest -> getWorld().dropItem(getLocation(), rest));
            cursor = null;
        }
        if (view == closed) view = defaultView();
        if (closed.getType() != InventoryType.CRAFTING) receive("[close] " + closed.getTitle());
    }

    public ItemStack getItemOnCursor() { return cursor == null ? new ItemStack(Material.AIR, 0) : cursor; }
    public void setItemOnCursor(ItemStack item) { cursor = item == null || item.getType() == Material.AIR ? null : item.clone(); }
    public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }
    public void setItemInHand(ItemStack item) { inventory.setItemInMainHand(item); }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { this.gameMode = mode; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneak) { this.sneaking = sneak; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public boolean isFlying() { return flying; }
    public void setFlying(boolean value) { this.flying = value; }
    /**
     * Empty body, while CraftBukkit resends the inventory to the client.
     */
    public void updateInventory() {}
    public float getWalkSpeed() { return walkSpeed; }

    public void setWalkSpeed(float value) {
        if (value < -1 || value > 1) throw new IllegalArgumentException(value + " is too high");
        this.walkSpeed = value;
    }

    public void setHealthScaled(boolean scale) { this.healthScaled = scale; }
    public boolean isHealthScaled() { return healthScaled; }

    public void setHealthScale(double scale) {
        if (scale <= 0) throw new IllegalArgumentException("Must be greater than 0");
        this.healthScale = scale;
    }

    public double getHealthScale() { return healthScale; }
    public float getExp() { return exp; }
    public void setExp(float exp) { this.exp = exp; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getTotalExperience() { return totalExperience; }
    public void setTotalExperience(int exp) { this.totalExperience = exp; }
    /**
     * The plugin is ignored, so any plugin's showPlayer undoes every hide; CraftBukkit keeps hides
     * per plugin.
     */
    public void hidePlayer(Plugin plugin, Player player) { hidden.add(player.getUniqueId()); }
    public void showPlayer(Plugin plugin, Player player) { hidden.remove(player.getUniqueId()); }
    public void hidePlayer(Player player) { hidden.add(player.getUniqueId()); }
    public void showPlayer(Player player) { hidden.remove(player.getUniqueId()); }
    public boolean canSee(Player player) { return !hidden.contains(player.getUniqueId()); }
}
