// Stand-in for the Minecraft server (NMS, net.minecraft): a connected player, the handle of a CraftPlayer. It keeps the Bukkit player it
// stands for and that player's game profile (account id + name). Members are named as the adapters of 1.18.2–1.20.2 call them.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.entity.player.EntityHuman;
import net.minecraft.world.entity.player.PlayerInventory;
import net.minecraft.world.inventory.Container;

import org.bukkit.entity.Player;

public class EntityPlayer extends EntityHuman {
    /** connection (up to 1.20.1: b, 1.20.2: c) */
    public final PlayerConnection b = new PlayerConnection();
    public final PlayerConnection c = b;
    /** 1.18.2: inventory menu bU, open menu bV; 1.20.2: inventory menu bR, open menu bS */
    public Container bU, bV, bR, bS;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final GameProfile profile;
    private int containerCounter;

    public EntityPlayer(Player player) {
        super(player);
        this.profile = new GameProfile(player.getUniqueId(), player.getName());
    }

    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** initialise the open menu: it is shown to the player */
    public void a(Container container) {
        container.getBukkitView();
    }

    /** game profile (1.18.2) */
    public GameProfile fq() {
        return profile;
    }

    /** game profile (1.20.2) */
    public GameProfile fQ() {
        return profile;
    }

    /** inventory (1.18.2) */
    public PlayerInventory fr() {
        return inventory;
    }

    /** inventory (1.20.2) */
    public PlayerInventory fR() {
        return inventory;
    }
}
