// Stand-in for the Minecraft server (NMS, net.minecraft): the anvil menu. Its Bukkit view is an anvil inventory opened for the player;
// slot 0 is the input, slot 2 the result (the input renamed to the typed text v).
package net.minecraft.world.inventory;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.PlayerInventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ContainerAnvil extends Container {
    private static final Map<InventoryView, ContainerAnvil> OPEN = new WeakHashMap<>();

    /** the rename text typed by the player */
    public String v;
    /** cost */
    public final ContainerProperty w = new ContainerProperty();
    private final PlayerInventory playerInventory;
    private InventoryView bukkitView;

    public ContainerAnvil(int containerId, PlayerInventory playerInventory, ContainerAccess access) {
        super(containerId);
        this.playerInventory = playerInventory;
    }

    /** Host hook (console verb "anvil <name> <text>"): types text into the anvil shown in this view; false if it is no anvil menu. */
    public static boolean type(InventoryView view, String text) {
        ContainerAnvil anvil = OPEN.get(view);
        if (anvil == null)
            return false;
        anvil.a(text);
        return true;
    }

    @Override
    public InventoryView getBukkitView() {
        if (bukkitView == null) {
            String title = getTitle() == null ? "Repair & Name" : getTitle().getString();
            Inventory inventory = Bukkit.createInventory(null, InventoryType.ANVIL, title);
            // Opening the inventory for the player happens here; the real getBukkitView only
            // builds the view.
            bukkitView = playerInventory.player.getBukkitEntity().openInventory(inventory);
            OPEN.put(bukkitView, this);
        }
        return bukkitView;
    }

    /** set the rename text */
    public boolean a(String text) {
        this.v = text;
        m();
        return true;
    }

    /** create the result (1.19.4+ name) */
    public void m() {
        Inventory inventory = getBukkitView().getTopInventory();
        ItemStack input = inventory.getItem(0);
        ItemStack result = null;
        if (input != null && input.getType() != Material.AIR) {
            result = input.clone();
            if (v != null && !v.isEmpty()) {
                ItemMeta meta = result.getItemMeta();
                meta.setDisplayName(v);
                result.setItemMeta(meta);
            }
        }
        inventory.setItem(2, result);
        // The cost is always 1 here; the real anvil computes it from the items and the rename.
        w.a(1);
    }

    /** create the result (1.18.2 name) */
    public void i() {
        m();
    }

    /** create the result (1.19–1.19.3 name) */
    public void l() {
        m();
    }
}
