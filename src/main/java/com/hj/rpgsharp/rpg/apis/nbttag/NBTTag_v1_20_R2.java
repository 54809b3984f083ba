/*
 * Reads and writes custom values on Bukkit item stacks by converting each stack to a server-side
 * copy, editing that copy's compound and converting back. Two reflective helpers call the
 * no-argument methods u and w on the copy's runtime class. The boolean from u decides whether the
 * compound from w is reused. Otherwise writers create and attach a new empty compound, and readers
 * return a default. Every writer returns a new Bukkit stack built from the edited copy, so callers
 * must keep the returned stack rather than the one they passed in.
 */
package com.hj.rpgsharp.rpg.apis.nbttag;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.item.ItemStack;

import org.bukkit.craftbukkit.v1_20_R2.inventory.CraftItemStack;

public class NBTTag_v1_20_R2 implements NBTTagAPI {
    /**
     * Looks up the public method u on the stack's runtime class and casts its result to boolean.
     * Lookup and invocation failures are rethrown unchecked, so a missing method fails on first
     * use instead of reading as false.
     */
    private boolean getBoolean(ItemStack nmsItemStack) {
        boolean result;
        try {
            Class craftItemStackClass = nmsItemStack.getClass();
            Method u = craftItemStackClass.getMethod("u");
            result = (boolean) u.invoke(nmsItemStack);
            return result;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }
    /**
     * Same reflective pattern as getBoolean, but calls w and casts the result to NBTTagCompound.
     * Every caller in this class reaches it only after the u check returned true.
     */
    private NBTTagCompound getNBTTagCompound(ItemStack nmsItemStack) {
        NBTTagCompound compound;
        try {
            Class craftItemStackClass = nmsItemStack.getClass();
            Method w = craftItemStackClass.getMethod("w");
            compound = (NBTTagCompound) w.invoke(nmsItemStack);
            return compound;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Private overload on the server-side stack; the public hasTag below adds the key check on top
     * of it.
     */
    private boolean hasTag(ItemStack nmsItemStack) {
        return getBoolean(nmsItemStack);
    }

    /**
     * Only the copy made by asNMSCopy is edited. Passing the compound to c is needed when it was
     * freshly created, because until then it is not attached to the copy.
     */
    @Override
    public org.bukkit.inventory.ItemStack setString(org.bukkit.inventory.ItemStack itemStack, String key, String value) {
        ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound nbtTagCompound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : new NBTTagCompound();
        nbtTagCompound.a(key, value);
        nmsItemStack.c(nbtTagCompound);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }

    /**
     * Returns null both when there is no compound and when e rejects the key, so null alone does
     * not say which case occurred.
     */
    @Override
    public String getString(org.bukkit.inventory.ItemStack itemStack, String key) {
        ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound nbtTagCompound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : null;
        if (nbtTagCompound == null) {
            return null;
        } else if (!nbtTagCompound.e(key)) {
            return null;
        }

        return nbtTagCompound.l(key);
    }

    /**
     * Same flow as setString, except the double value selects the double overload of a.
     */
    @Override
    public org.bukkit.inventory.ItemStack setNumber(org.bukkit.inventory.ItemStack itemStack, String key, double value) {
        ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound nbtTagCompound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : new NBTTagCompound();
        nbtTagCompound.a(key, value);
        nmsItemStack.c(nbtTagCompound);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }

    /**
     * A missing compound or a missing key both yield 0, so a stored 0 reads the same as an absent
     * key; call hasTag first when the difference matters.
     */
    @Override
    public double getNumber(org.bukkit.inventory.ItemStack itemStack, String key) {
        ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound nbtTagCompound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : null;
        if (nbtTagCompound == null) {
            return 0;
        } else if (!nbtTagCompound.e(key)) {
            return 0;
        }

        return nbtTagCompound.k(key);
    }

    /**
     * Short-circuits so w is never called when u returns false; otherwise w is invoked twice, once
     * for the null check and once for e.
     */
    @Override
    public boolean hasTag(org.bukkit.inventory.ItemStack itemStack, String key) {
        ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        return hasTag(nmsItemStack) && getNBTTagCompound(nmsItemStack) != null && getNBTTagCompound(nmsItemStack).e(key);
    }

    /**
     * When there is nothing to remove, the very stack object passed in is returned. Only after r
     * runs is a new copy built and returned.
     */
    @Override
    public org.bukkit.inventory.ItemStack removeTag(org.bukkit.inventory.ItemStack itemStack, String key) {
        ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound nbtTagCompound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : null;
        if (nbtTagCompound == null) {
            return itemStack;
        } else if (!nbtTagCompound.e(key)) {
            return itemStack;
        }

        nbtTagCompound.r(key);

        nmsItemStack.c(nbtTagCompound);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }

    /**
     * Both branches return a new ArrayList, either empty or filled from d, so callers may modify
     * the result.
     */
    @Override
    public List<String> getTags(org.bukkit.inventory.ItemStack itemStack) {
        ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound nbtTagCompound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : null;
        if (nbtTagCompound == null) {
            return new ArrayList<>();
        } else
            return new ArrayList<>(nbtTagCompound.d());
    }

    /**
     * Adds one modifier entry to the list read under "AttributeModifiers" and writes the list
     * back, so two calls with the same genericType leave two entries rather than one. genericType
     * is prefixed: for example "attack_damage" becomes "generic.attack_damage", which is stored as
     * both AttributeName and Name. Slot is always "mainhand" and Operation always 0.
     */
    @Override
    public org.bukkit.inventory.ItemStack setAttribute(org.bukkit.inventory.ItemStack itemStack, String genericType, double value) {
        ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound nbtTagCompound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : new NBTTagCompound();
        NBTTagList list = nbtTagCompound.c("AttributeModifiers", 10);
        NBTTagCompound stats = new NBTTagCompound();

        String attributeName = "generic." + genericType;

        stats.a("AttributeName", attributeName);
        stats.a("Name", attributeName);
        stats.a("Slot", "mainhand");
        stats.a("Operation", 0);
        stats.a("Amount", value);
        // The high half of the UUID comes from nextInt(32000)+1, giving 1 to 32000. The low half
        // comes from nextInt(64000)+32001, giving 32001 to 96000. Two separate entries can
        // therefore receive the same id.
        stats.a("UUID", new UUID((new Random()).nextInt(32000) + 1, (new Random()).nextInt(64000) + 32001));
        list.add(stats);
        nbtTagCompound.a("AttributeModifiers", list);

        nmsItemStack.c(nbtTagCompound);
        return CraftItemStack.asBukkitCopy(nmsItemStack);
    }

    /**
     * Identical to the double overload, except Amount is written through the float overload of a.
     */
    @Override
    public org.bukkit.inventory.ItemStack setAttribute(org.bukkit.inventory.ItemStack itemStack, String genericType, float value) {
        ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound nbtTagCompound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : new NBTTagCompound();
        NBTTagList list = nbtTagCompound.c("AttributeModifiers", 10);
        NBTTagCompound stats = new NBTTagCompound();

        String attributeName = "generic." + genericType;

        stats.a("AttributeName", attributeName);
        stats.a("Name", attributeName);
        stats.a("Slot", "mainhand");
        stats.a("Operation", 0);
        stats.a("Amount", value);
        stats.a("UUID", new UUID((new Random()).nextInt(32000) + 1, (new Random()).nextInt(64000) + 32001));
        list.add(stats);
        nbtTagCompound.a("AttributeModifiers", list);

        nmsItemStack.c(nbtTagCompound);
        return CraftItemStack.asBukkitCopy(nmsItemStack);
    }
}
