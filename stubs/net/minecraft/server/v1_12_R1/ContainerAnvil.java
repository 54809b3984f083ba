// Stand-in for the Minecraft 1.12.2 server (NMS, net.minecraft.server.v1_12_R1; only the 1.20.2 server runs in the stand-in host, the 1.12 adapters compile against this): the anvil window (rename text, level cost); its Bukkit view is an anvil inventory opened for the player.
package net.minecraft.server.v1_12_R1;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryView;

public class ContainerAnvil extends Container {
    public int levelCost;
    public String renameText;
    protected final EntityHuman player;
    protected InventoryView bukkitView;

    public ContainerAnvil(PlayerInventory playerInventory, World world, BlockPosition position, EntityHuman player) {
        this.player = player;
    }

    @Override
    public InventoryView getBukkitView() {
        if (bukkitView == null)
            bukkitView = player.getBukkitEntity().openInventory(Bukkit.createInventory(null, InventoryType.ANVIL));
        return bukkitView;
    }

    /** update the result */
    public void e() {
        // Here only the rename text counts; the server's anvil also prices the items.
        levelCost = renameText == null || renameText.isEmpty() ? 0 : 1;
    }
}
