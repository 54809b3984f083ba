/*
 * Implements NBTTagAPI for Bukkit item stacks on the v1_19_R2 CraftBukkit layer. Each public
 * method converts the stack to a server-side copy with CraftItemStack.asNMSCopy and works on that
 * copy's NBTTagCompound; writers then convert back with asBukkitCopy, so their results appear only
 * in the returned stack. The compound is fetched through the reflective getter only after the
 * reflective presence check passes. Otherwise writers start from an empty compound, and readers
 * return null, 0 or an empty list.
 */
package com.hj.rpgsharp.rpg.apis.nbttag;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.item.ItemStack;

import org.bukkit.craftbukkit.v1_19_R2.inventory.CraftItemStack;

public class NBTTag_v1_19_R2 implements NBTTagAPI {

    // Calls the item stack's tag-presence check by its obfuscated method name
    private boolean getBoolean(ItemStack nmsItemStack) {
        try {
            // Resolves the public no-argument method "t" by reflection on every call; lookup,
            // access or invocation failures are rethrown wrapped in an unchecked RuntimeException,
            // and a null result would fail when unboxed to boolean.
            return (boolean) nmsItemStack.getClass().getMethod("t").invoke(nmsItemStack);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    // Calls the item stack's tag getter by its obfuscated method name
    private NBTTagCompound getNBTTagCompound(ItemStack nmsItemStack) {
        try {
            // Same reflective pattern with method "u"; a null result passes straight through,
            // which hasTag(itemStack, key) checks for.
            return (NBTTagCompound) nmsItemStack.getClass().getMethod("u").invoke(nmsItemStack);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private boolean hasTag(ItemStack nmsItemStack) {
        return getBoolean(nmsItemStack);
    }

    @Override
    public org.bukkit.inventory.ItemStack setString(org.bukkit.inventory.ItemStack itemStack, String key, String value) {
        ItemStack stack = CraftItemStack.asNMSCopy(itemStack);
        // With no tag present a new empty compound is used, so the first write to a plain item
        // creates its tag data.
        NBTTagCompound compound = hasTag(stack) ? getNBTTagCompound(stack) : new NBTTagCompound();
        compound.a(key, value);
        stack.c(compound);
        // Only the copy was edited, so the argument stack stays unchanged and callers must keep
        // the returned stack.
        itemStack = CraftItemStack.asBukkitCopy(stack);
        return itemStack;
    }

    @Override
    public String getString(org.bukkit.inventory.ItemStack itemStack, String key) {
        ItemStack stack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = hasTag(stack) ? getNBTTagCompound(stack) : null;
        // Null covers both an untagged item and a missing key, so callers cannot tell the two
        // apart from this result.
        if (compound == null) { return null; }
        if (!compound.e(key)) { return null; }
        return compound.l(key);
    }

    @Override
    public org.bukkit.inventory.ItemStack setNumber(org.bukkit.inventory.ItemStack itemStack, String key, double value) {
        ItemStack stack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = hasTag(stack) ? getNBTTagCompound(stack) : new NBTTagCompound();
        compound.a(key, value);
        stack.c(compound);
        itemStack = CraftItemStack.asBukkitCopy(stack);
        return itemStack;
    }

    @Override
    public double getNumber(org.bukkit.inventory.ItemStack itemStack, String key) {
        ItemStack stack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = hasTag(stack) ? getNBTTagCompound(stack) : null;
        if (compound == null) { return 0; }
        if (!compound.e(key)) { return 0; }
        return compound.k(key);
    }

    @Override
    public boolean hasTag(org.bukkit.inventory.ItemStack itemStack, String key) {
        ItemStack stack = CraftItemStack.asNMSCopy(itemStack);
        // Evaluates left to right and stops early: a false presence check skips the getter, and a
        // null compound returns false before e(key) runs.
        return hasTag(stack) && getNBTTagCompound(stack) != null && getNBTTagCompound(stack).e(key);
    }

    @Override
    public org.bukkit.inventory.ItemStack removeTag(org.bukkit.inventory.ItemStack itemStack, String key) {
        ItemStack stack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = hasTag(stack) ? getNBTTagCompound(stack) : null;
        if (compound == null) {
            // The early returns hand back the very object passed in, while a real removal returns
            // a new stack from asBukkitCopy.
            return itemStack;
        }
        if (!compound.e(key)) { return itemStack; }
        compound.r(key);
        stack.c(compound);
        return CraftItemStack.asBukkitCopy(stack);
    }

    @Override
    public List<String> getTags(org.bukkit.inventory.ItemStack itemStack) {
        ItemStack stack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = hasTag(stack) ? getNBTTagCompound(stack) : null;
        if (compound == null) { return new ArrayList<>(); }
        // The collection from d() is copied into a new ArrayList, so edits to the returned list
        // leave the compound untouched.
        return new ArrayList<>(compound.d());
    }

    @Override
    public org.bukkit.inventory.ItemStack setAttribute(org.bukkit.inventory.ItemStack itemStack, String genericType, double value) {
        ItemStack stack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = hasTag(stack) ? getNBTTagCompound(stack) : new NBTTagCompound();
        // The modifier is appended to the list from c("AttributeModifiers", 10), and that list is
        // then stored back under the same key.
        NBTTagList list = compound.c("AttributeModifiers", 10);
        NBTTagCompound modifier = new NBTTagCompound();
        String attributeName = "generic." + genericType;
        modifier.a("AttributeName", attributeName);
        modifier.a("Name", attributeName);
        modifier.a("Slot", "mainhand");
        modifier.a("Operation", 0);
        modifier.a("Amount", value);
        // Two fresh Random draws build the UUID: the high half falls in 1..32000 and the low half
        // in 32001..96000, so draws of 0 and 0 give new UUID(1, 32001).
        modifier.a("UUID", new UUID(new Random().nextInt(32000) + 1, new Random().nextInt(64000) + 32001));
        // Because this appends, repeated calls for the same attribute add another modifier rather
        // than replacing the earlier one.
        list.add(modifier);
        compound.a("AttributeModifiers", list);
        stack.c(compound);
        return CraftItemStack.asBukkitCopy(stack);
    }

    @Override
    public org.bukkit.inventory.ItemStack setAttribute(org.bukkit.inventory.ItemStack itemStack, String genericType, float value) {
        ItemStack stack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = hasTag(stack) ? getNBTTagCompound(stack) : new NBTTagCompound();
        NBTTagList list = compound.c("AttributeModifiers", 10);
        NBTTagCompound modifier = new NBTTagCompound();
        String attributeName = "generic." + genericType;
        modifier.a("AttributeName", attributeName);
        modifier.a("Name", attributeName);
        modifier.a("Slot", "mainhand");
        modifier.a("Operation", 0);
        // Amount is a float here, so the float overload of a is used; every other step matches the
        // double version.
        modifier.a("Amount", value);
        modifier.a("UUID", new UUID(new Random().nextInt(32000) + 1, new Random().nextInt(64000) + 32001));
        list.add(modifier);
        compound.a("AttributeModifiers", list);
        stack.c(compound);
        return CraftItemStack.asBukkitCopy(stack);
    }
}
