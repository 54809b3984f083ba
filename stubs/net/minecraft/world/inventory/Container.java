// Stand-in for the Minecraft server (NMS, net.minecraft): a menu (open window) with its id, title and Bukkit view.
package net.minecraft.world.inventory;

import net.minecraft.network.chat.IChatBaseComponent;

import org.bukkit.inventory.InventoryView;

public abstract class Container {
    /** container id */
    public final int j;
    public boolean checkReachable = true;
    private IChatBaseComponent title;

    protected Container(int containerId) {
        this.j = containerId;
    }

    public abstract InventoryView getBukkitView();

    public void setTitle(IChatBaseComponent title) {
        this.title = title;
    }

    public IChatBaseComponent getTitle() {
        return title;
    }
}
