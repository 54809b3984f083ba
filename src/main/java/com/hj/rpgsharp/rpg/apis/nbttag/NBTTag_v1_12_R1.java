/*
 * Reads and writes custom NBT entries and attribute modifiers on Bukkit items through the 1.12
 * server's NMS ItemStack. Each method gets an NMS stack from CraftItemStack.asNMSCopy and reads or
 * edits its tag compound. Writes store the compound back with setTag and return the stack built by
 * asBukkitCopy, so callers must keep the returned ItemStack. Getters fall back to null, 0, false
 * or an empty list when the item has no tag or lacks the key.
 */
package com.hj.rpgsharp.rpg.apis.nbttag;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.server.v1_12_R1.NBTTagCompound;
import net.minecraft.server.v1_12_R1.NBTTagList;

import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class NBTTag_v1_12_R1 implements NBTTagAPI {

    @Override
    public ItemStack setString(ItemStack itemStack, String key, String value) {
        net.minecraft.server.v1_12_R1.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        // A new compound is used when the item has no tag, so the first write creates the tag; the
        // assert only runs when assertions are enabled.
        NBTTagCompound compound = nmsItemStack.hasTag() ? nmsItemStack.getTag() : new NBTTagCompound();
        assert compound != null;
        compound.setString(key, value);
        nmsItemStack.setTag(compound);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }

    @Override
    public String getString(ItemStack itemStack, String key) {
        net.minecraft.server.v1_12_R1.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = nmsItemStack.hasTag() ? nmsItemStack.getTag() : null;
        // A missing tag and a missing key both return null, so a caller cannot tell them apart.
        if (compound == null) return null;
        if (!compound.hasKey(key)) return null;
        return compound.getString(key);
    }

    @Override
    public ItemStack setNumber(ItemStack itemStack, String key, double value) {
        net.minecraft.server.v1_12_R1.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = nmsItemStack.hasTag() ? nmsItemStack.getTag() : new NBTTagCompound();
        assert compound != null;
        compound.setDouble(key, value);
        nmsItemStack.setTag(compound);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }

    @Override
    public double getNumber(ItemStack itemStack, String key) {
        net.minecraft.server.v1_12_R1.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = nmsItemStack.hasTag() ? nmsItemStack.getTag() : null;
        // Returns 0 for a missing tag or key, which a caller cannot tell from a stored 0.
        if (compound == null) return 0;
        if (!compound.hasKey(key)) return 0;
        return compound.getDouble(key);
    }

    @Override
    public boolean hasTag(ItemStack itemStack, String key) {
        net.minecraft.server.v1_12_R1.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        return nmsItemStack.hasTag() && nmsItemStack.getTag() != null && nmsItemStack.getTag().hasKey(key);
    }

    @Override
    public ItemStack removeTag(ItemStack itemStack, String key) {
        net.minecraft.server.v1_12_R1.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = nmsItemStack.hasTag() ? nmsItemStack.getTag() : null;
        // When there is nothing to remove, the argument itself comes back instead of a rebuilt
        // stack.
        if (compound == null) return itemStack;
        if (!compound.hasKey(key)) return itemStack;
        compound.remove(key);
        nmsItemStack.setTag(compound);
        return CraftItemStack.asBukkitCopy(nmsItemStack);
    }

    @Override
    public List<String> getTags(ItemStack itemStack) {
        net.minecraft.server.v1_12_R1.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = nmsItemStack.hasTag() ? nmsItemStack.getTag() : null;
        if (compound == null) return new ArrayList<>();
        // The names from c() are copied into a new ArrayList, so changing the returned list leaves
        // the item's tag alone.
        return new ArrayList<>(compound.c());
    }

    @Override
    public ItemStack setAttribute(ItemStack itemStack, String genericType, double value) {
        net.minecraft.server.v1_12_R1.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound tag = nmsItemStack.hasTag() ? nmsItemStack.getTag() : new NBTTagCompound();
        // The new modifier is appended to the list returned here, so two calls with the same type
        // leave two entries.
        NBTTagList modifiers = tag.getList("AttributeModifiers", 10);//10为NBTTagCompound的ID
        NBTTagCompound attack = new NBTTagCompound();
        // For example, genericType armor becomes generic.armor, which is used as both
        // AttributeName and Name.
        String Type = "generic." + genericType;
        attack.setString("AttributeName", Type);
        attack.setString("Name", Type);
        // Slot and Operation are fixed as mainhand and 0, and callers cannot choose them.
        attack.setString("Slot", "mainhand");
        attack.setInt("Operation", 0);
        attack.setDouble("Amount", value);
        // nextInt(n) yields 0..n-1, so UUIDMost is 1..32000 and UUIDLeast is 32001..96000; draws
        // of 0 and 63999 give 1 and 96000.
        attack.setInt("UUIDMost", new Random().nextInt(32000) + 1);
        attack.setInt("UUIDLeast", new Random().nextInt(64000) + 32001);

        modifiers.add(attack);

        tag.set("AttributeModifiers", modifiers);
        nmsItemStack.setTag(tag);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }

    @Override
    public ItemStack setAttribute(ItemStack itemStack, String genericType, float value) {
        // Same as the double overload, except that Amount is stored with setFloat.
        net.minecraft.server.v1_12_R1.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound tag = nmsItemStack.hasTag() ? nmsItemStack.getTag() : new NBTTagCompound();
        NBTTagList modifiers = tag.getList("AttributeModifiers", 10);//10为NBTTagCompound的ID
        NBTTagCompound attack = new NBTTagCompound();
        String Type = "generic." + genericType;
        attack.setString("AttributeName", Type);
        attack.setString("Name", Type);
        attack.setString("Slot", "mainhand");
        attack.setInt("Operation", 0);
        attack.setFloat("Amount", value);
        attack.setInt("UUIDMost", new Random().nextInt(32000) + 1);
        attack.setInt("UUIDLeast", new Random().nextInt(64000) + 32001);

        modifiers.add(attack);

        tag.set("AttributeModifiers", modifiers);
        nmsItemStack.setTag(tag);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }
}
