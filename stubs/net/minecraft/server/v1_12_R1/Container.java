// Stand-in for the Minecraft 1.12.2 server (NMS, net.minecraft.server.v1_12_R1; only the 1.20.2 server runs in the stand-in host, the 1.12 adapters compile against this): a window with its id, slot listeners and Bukkit view.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.InventoryView;

public abstract class Container {
    public int windowId;
    public boolean checkReachable = true;
    protected final List<ICrafting> listeners = new ArrayList<>();

    public abstract InventoryView getBukkitView();

    public void addSlotListener(ICrafting listener) {
        listeners.add(listener);
    }
}
