/*
 * Opens an anvil menu for a player with no anvil block in the world and records each open menu in
 * the anvilInventory map, keyed by player. openAnvilInventory reassigns player fields through
 * reflection, creates an AnvilContainer, sends an open-window packet with its id, installs the
 * container and then stores it. Item changes, title lookups and click handling all go through that
 * map, and closing any inventory or quitting removes the player's entry.
 */
package com.hj.rpgsharp.rpg.apis.anvil;

import com.hj.rpgsharp.RPGSharpPlugin;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.core.BlockPosition;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.PacketPlayOutOpenWindow;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.world.IInventory;
import net.minecraft.world.entity.player.EntityHuman;
import net.minecraft.world.entity.player.PlayerInventory;
import net.minecraft.world.inventory.Container;
import net.minecraft.world.inventory.ContainerAccess;
import net.minecraft.world.inventory.ContainerAnvil;
import net.minecraft.world.inventory.Containers;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_19_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_19_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class Anvil_v1_19_R2 implements AnvilAPI, Listener {

    /**
     * Asks the plugin's registered AnvilAPI, not this instance, whether an anvil is open, and
     * returns null if not.
     */
    public static AnvilContainer getAnvilContainer(Player player) {
        if (!RPGSharpPlugin.getInstance().getAnvilAPI().isOpen(player))
            return null;
        return (AnvilContainer) anvilInventory.get(player);
    }

    /**
     * Uses the runtime class of the object, so lookup starts at the most specific subclass.
     */
    private Field getField(Object clz, String fieldName) {
        Class<?> cl = clz.getClass();
        return getField(cl, fieldName);
    }

    /**
     * Only public fields, inherited or declared, are found. An unknown name is rethrown as a
     * RuntimeException around NoSuchFieldException.
     */
    private Field getField(Class<?> clz, String fieldName) {
        try {
            Field field = clz.getField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public AnvilContainer openAnvilInventory(Player player, String name) {
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        try {
            Class<?> entityPlayerClass = entityPlayer.getClass();
            // bU is given the current value of bT before any container is created.
            Field inventoryMenuField = getField(entityPlayerClass, "bU");
            inventoryMenuField.set(entityPlayer, getField(entityPlayerClass, "bT").get(entityPlayer));
            AnvilContainer container = new AnvilContainer(player, name);
            // The id is read once and reused for the packet. It was assigned in the constructor
            // from the player's container counter.
            int c = container.getContainerId();
            entityPlayer.b.a((Packet) new PacketPlayOutOpenWindow(c, Containers.h, IChatBaseComponent.a(name)));
            // The container is written into bU only after the packet has been sent.
            inventoryMenuField.set(entityPlayer, container);
            // the container setup method is invoked reflectively
            entityPlayer.getClass().getDeclaredMethod("a", Container.class).invoke(entityPlayer, container);
            // Stored only after every reflective step has succeeded; any failure throws and leaves
            // the map unchanged.
            anvilInventory.put(player, container);
            return container;
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Inventory getInventory(AnvilAPI.AnvilContainer anvilContainer) {
        // The argument must be an NMS Container. The top inventory of its Bukkit view is the
        // anvil's slots, not the player's.
        return ((Container) anvilContainer).getBukkitView().getTopInventory();
    }

    @Override
    public boolean isOpen(Player player) {
        return anvilInventory.containsKey(player);
    }

    @Override
    public void setAnvilItem(Player player, int index, ItemStack item) {
        // Silently returns when the player has no tracked anvil.
        if (!anvilInventory.containsKey(player))
            return;
        AnvilContainer container = (AnvilContainer) anvilInventory.get(player);
        container.getBukkitView().getTopInventory().setItem(index, item);
        // The slot is changed first, then the open-window packet is resent with the same id and
        // the current title, followed by updateInventory.
        String title = container.getBukkitView().getTitle();
        ((CraftPlayer) player).getHandle().b.a((Packet) new PacketPlayOutOpenWindow(container.getContainerId(), Containers.h, IChatBaseComponent.a(title)));
        player.updateInventory();
    }

    @Override
    public String getRenameText(AnvilAPI.AnvilContainer c) {
        // Returns field v directly, with no map check.
        return ((AnvilContainer) c).v;
    }

    @Override
    public String getAnvilTitle(Player player) {
        // There is no open check here: with no entry, the null from get makes getBukkitView throw
        // NullPointerException.
        return ((AnvilContainer) anvilInventory.get(player)).getBukkitView().getTitle();
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();

        if (!anvilInventory.containsKey(player)) // not open
            return;

        // Events whose view's top inventory is not this player's tracked anvil are ignored.
        if (!e.getInventory().equals(getInventory(anvilInventory.get(player))))
            return;

        // Slot 2 with an item present fires AnvilRenameEvent with the rename text, and the click's
        // cancelled state copies the event's final state.
        if (e.getSlot() == 2 && e.getCurrentItem() != null) { // output slot
            AnvilRenameEvent event = new AnvilRenameEvent(player, e.getInventory(), getRenameText(getAnvilContainer(player)));
            Bukkit.getPluginManager().callEvent(event);
            e.setCancelled(event.isCancelled());
            return;
        }

        // Any other click on the anvil view is cancelled, including one on an empty slot 2.
        e.setCancelled(true);
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        Player player = (Player) e.getPlayer();
        // Fires for every inventory close, whatever the inventory. A player without an entry
        // leaves the map unchanged.
        anvilInventory.remove(player);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        anvilInventory.remove(player);
    }

    @EventHandler
    public void onAnvilRename(AnvilRenameEvent e) {
        // Any AnvilRenameEvent for a player who still has a tracked anvil is cancelled.
        Player player = e.getPlayer();
        if (anvilInventory.containsKey(player))
            e.setCancelled(true);
    }

    private static PlayerInventory getPlayerInventory(EntityPlayer entityPlayerObject) {
        try {
            Class<?> entityPlayerClass = entityPlayerObject.getClass();
            // Looks up public no-argument method fE here. On any reflective failure the stack
            // trace is printed and null is returned, so the AnvilContainer constructor receives a
            // null player inventory.
            Method getPlayerInventoryMethod = entityPlayerClass.getMethod("fE");
            PlayerInventory playerInventory = (PlayerInventory) getPlayerInventoryMethod.invoke(entityPlayerObject);
            return playerInventory;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Anvil menu subclass with its own id and title, placed at block position 0,0,0 of the
     * player's world.
     */
    public static class AnvilContainer extends ContainerAnvil implements com.hj.rpgsharp.rpg.apis.anvil.AnvilAPI.AnvilContainer {

        public AnvilContainer(Player player, String guiTitle) throws InvocationTargetException, IllegalAccessException {
            // Every construction draws a new id from nextContainerCounter, so building a container
            // that is never opened still uses up a value.
            super(((CraftPlayer) player).getHandle().nextContainerCounter(),
                    getPlayerInventory(((CraftPlayer) player).getHandle()),
                    ContainerAccess.a(((CraftWorld) player.getWorld()).getHandle(), new BlockPosition(0, 0, 0)));
            // With checkReachable false, the menu does not depend on the player being near
            // position 0,0,0.
            this.checkReachable = false;
            this.setTitle(IChatBaseComponent.a(guiTitle));
        }

        @Override
        public void l() {
            // The parent's l runs before w.a(0), so the latter takes effect last.
            super.l();
            this.w.a(0);
        }

        /**
         * Overridden with an empty body, so the parent's version does nothing here.
         */
        public void b(EntityHuman entityHuman) {
        }

        /**
         * Also left empty, so the parent's handling for this call is skipped.
         */
        protected void a(EntityHuman entityHuman, IInventory iInventory) {
        }

        @Override
        public int getContainerId() {
            // Returns inherited field j, which both packet-sending methods use as the window id.
            return this.j;
        }

    }

}
