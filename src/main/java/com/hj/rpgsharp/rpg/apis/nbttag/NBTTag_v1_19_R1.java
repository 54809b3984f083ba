/*
 * Offers the same item NBT operations for the 1.19 server, but reaches the NMS stack's tag check
 * and tag getter by reflection on methods named t and u. Each public method copies the item with
 * asNMSCopy and asks hasTag(nmsItemStack) whether to use getNBTTagCompound or a fallback. Writes
 * store the compound with c and return the asBukkitCopy result. Reflection failures are rethrown
 * unchecked, so these methods throw instead of returning null.
 */
package com.hj.rpgsharp.rpg.apis.nbttag;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import org.bukkit.craftbukkit.v1_19_R1.inventory.CraftItemStack;

public class NBTTag_v1_19_R1 implements NBTTagAPI {

    /**
     * Looks up a public method t on the object's runtime class and unboxes its result; the three
     * checked reflection exceptions are wrapped in RuntimeException.
     */
    private boolean getBoolean(Object obj) {
        try {
            return (boolean) obj.getClass().getMethod("t").invoke(obj);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This private overload takes the NMS stack and passes it to getBoolean; the public
     * hasTag(ItemStack, String) is a separate overload picked by argument types.
     */
    private boolean hasTag(net.minecraft.world.item.ItemStack nmsItemStack) {
        return getBoolean(nmsItemStack);
    }

    /**
     * Same lookup as getBoolean but for method u; a result of another type throws
     * ClassCastException, which the catch does not cover.
     */
    private NBTTagCompound getNBTTagCompound(Object obj) {
        try {
            return (NBTTagCompound) obj.getClass().getMethod("u").invoke(obj);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public org.bukkit.inventory.ItemStack setString(org.bukkit.inventory.ItemStack itemStack, String key, String value) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);

        // A new compound is used when hasTag is false, so the first write creates the tag.
        NBTTagCompound compound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : new NBTTagCompound();
        compound.a(key, value);
        nmsItemStack.c(compound);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }

    @Override
    public String getString(org.bukkit.inventory.ItemStack itemStack, String key) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : null;
        if (compound == null) return null;
        if (!compound.e(key)) return null;
        return compound.l(key);
    }

    @Override
    public org.bukkit.inventory.ItemStack setNumber(org.bukkit.inventory.ItemStack itemStack, String key, double value) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : new NBTTagCompound();
        compound.a(key, value);
        nmsItemStack.c(compound);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }

    @Override
    public double getNumber(org.bukkit.inventory.ItemStack itemStack, String key) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : null;
        // Returns 0 for a missing tag or key as well as for a stored 0.
        if (compound == null) return 0;
        if (!compound.e(key)) return 0;
        return compound.k(key);
    }

    @Override
    public boolean hasTag(org.bukkit.inventory.ItemStack itemStack, String key) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        // Each getNBTTagCompound call repeats the reflective lookup, so this check reflects up to
        // three times.
        return hasTag(nmsItemStack)
                && getNBTTagCompound(nmsItemStack) != null
                && getNBTTagCompound(nmsItemStack).e(key);
    }

    @Override
    public org.bukkit.inventory.ItemStack removeTag(org.bukkit.inventory.ItemStack itemStack, String key) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : null;
        // With no tag or no key, the original argument comes back untouched.
        if (compound == null) return itemStack;
        if (!compound.e(key)) return itemStack;
        compound.r(key);
        nmsItemStack.c(compound);
        return CraftItemStack.asBukkitCopy(nmsItemStack);
    }

    @Override
    public List<String> getTags(org.bukkit.inventory.ItemStack itemStack) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : null;
        if (compound == null) return new ArrayList<>();
        // The names from d() are copied into a new list; an item without a tag gives an empty
        // list.
        return new ArrayList<>(compound.d());
    }

    @Override
    public org.bukkit.inventory.ItemStack setAttribute(org.bukkit.inventory.ItemStack itemStack, String genericType,
            double value) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound tag = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : new NBTTagCompound();
        // Earlier modifiers in this list are kept and the new one is appended, so repeated calls
        // stack entries for the same type.
        NBTTagList modifiers = tag.c("AttributeModifiers", 10);//10为NBTTagCompound的ID
        NBTTagCompound attack = new NBTTagCompound();
        // For example, genericType armor gives generic.armor as both AttributeName and Name; Slot
        // is always mainhand and Operation 0.
        String Type = "generic." + genericType;
        attack.a("AttributeName", Type);
        attack.a("Name", Type);
        attack.a("Slot", "mainhand");
        attack.a("Operation", 0);
        attack.a("Amount", value);
        // The UUID's high bits are 1..32000 and its low bits 32001..96000, drawn from two separate
        // Random instances.
        attack.a("UUID", new UUID(new Random().nextInt(32000) + 1, new Random().nextInt(64000) + 32001));

        modifiers.add(attack);

        tag.a("AttributeModifiers", modifiers);
        nmsItemStack.c(tag);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }

    @Override
    public org.bukkit.inventory.ItemStack setAttribute(org.bukkit.inventory.ItemStack itemStack, String genericType,
            float value) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound tag = hasTag(nmsItemStack) ? getNBTTagCompound(nmsItemStack) : new NBTTagCompound();
        NBTTagList modifiers = tag.c("AttributeModifiers", 10);//10为NBTTagCompound的ID
        NBTTagCompound attack = new NBTTagCompound();
        String Type = "generic." + genericType;
        attack.a("AttributeName", Type);
        attack.a("Name", Type);
        attack.a("Slot", "mainhand");
        attack.a("Operation", 0);
        // This is the only difference from the double overload: Amount goes through the float form
        // of a.
        attack.a("Amount", value);
        attack.a("UUID", new UUID(new Random().nextInt(32000) + 1, new Random().nextInt(64000) + 32001));

        modifiers.add(attack);

        tag.a("AttributeModifiers", modifiers);
        nmsItemStack.c(tag);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }
}
