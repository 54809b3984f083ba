/*
 * Offers the same item NBT operations against the 1.18 server classes, where members of the NMS
 * ItemStack and NBTTagCompound have short names. Every method follows one pattern: if s() is true,
 * the compound from t() is used; otherwise a new compound or a fallback value is used. Writes pass
 * the compound back through c and return the stack from asBukkitCopy. Attribute modifiers carry
 * one UUID entry instead of two int entries.
 */
package com.hj.rpgsharp.rpg.apis.nbttag;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import org.bukkit.craftbukkit.v1_18_R2.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class NBTTag_v1_18_R2 implements NBTTagAPI {

    @Override
    public ItemStack setString(ItemStack itemStack, String key, String value) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        // The name a(key, ...) is used both here for strings and in setNumber for the double, so
        // the static type of the value picks the overload.
        NBTTagCompound compound = nmsItemStack.s() ? nmsItemStack.t() : new NBTTagCompound();
        assert compound != null;
        compound.a(key, value);
        nmsItemStack.c(compound);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }

    @Override
    public String getString(ItemStack itemStack, String key) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = nmsItemStack.s() ? nmsItemStack.t() : null;
        if (compound == null) return null;
        if (!compound.e(key)) return null;
        // l(key) is reached only after e(key) has passed, so null comes back only when there is no
        // tag or no key.
        return compound.l(key);
    }

    @Override
    public ItemStack setNumber(ItemStack itemStack, String key, double value) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = nmsItemStack.s() ? nmsItemStack.t() : new NBTTagCompound();
        assert compound != null;
        compound.a(key, value);
        nmsItemStack.c(compound);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }

    @Override
    public double getNumber(ItemStack itemStack, String key) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = nmsItemStack.s() ? nmsItemStack.t() : null;
        // Returns 0 for a missing tag or key, the same as for a stored 0.
        if (compound == null) return 0;
        if (!compound.e(key)) return 0;
        return compound.k(key);
    }

    @Override
    public boolean hasTag(ItemStack itemStack, String key) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        // s() is checked first, so t() is called only when s() is true, and then it is called
        // twice.
        return nmsItemStack.s() && nmsItemStack.t() != null && nmsItemStack.t().e(key);
    }

    @Override
    public ItemStack removeTag(ItemStack itemStack, String key) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = nmsItemStack.s() ? nmsItemStack.t() : null;
        // Returns the argument unchanged when nothing can be removed.
        if (compound == null) return itemStack;
        if (!compound.e(key)) return itemStack;
        compound.r(key);
        nmsItemStack.c(compound);
        return CraftItemStack.asBukkitCopy(nmsItemStack);
    }

    @Override
    public List<String> getTags(ItemStack itemStack) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound compound = nmsItemStack.s() ? nmsItemStack.t() : null;
        if (compound == null) return new ArrayList<>();
        return new ArrayList<>(compound.d());
    }

    @Override
    public ItemStack setAttribute(ItemStack itemStack, String genericType, double value) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound tag = nmsItemStack.s() ? nmsItemStack.t() : new NBTTagCompound();
        // The list from c with type 10 is appended to, which keeps earlier modifiers, and is
        // stored back under the same key through a.
        NBTTagList modifiers = tag.c("AttributeModifiers", 10);//10为NBTTagCompound的ID
        NBTTagCompound attack = new NBTTagCompound();
        String Type = "generic." + genericType;
        attack.a("AttributeName", Type);
        attack.a("Name", Type);
        attack.a("Slot", "mainhand");
        attack.a("Operation", 0);
        attack.a("Amount", value);
        // The most significant bits are 1..32000 and the least 32001..96000; for example, draws of
        // 5 and 0 give new UUID(6, 32001).
        attack.a("UUID", new UUID(new Random().nextInt(32000) + 1, new Random().nextInt(64000) + 32001));

        modifiers.add(attack);

        tag.a("AttributeModifiers", modifiers);
        nmsItemStack.c(tag);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }

    @Override
    public ItemStack setAttribute(ItemStack itemStack, String genericType, float value) {
        net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound tag = nmsItemStack.s() ? nmsItemStack.t() : new NBTTagCompound();
        NBTTagList modifiers = tag.c("AttributeModifiers", 10);//10为NBTTagCompound的ID
        NBTTagCompound attack = new NBTTagCompound();
        String Type = "generic." + genericType;
        attack.a("AttributeName", Type);
        attack.a("Name", Type);
        attack.a("Slot", "mainhand");
        attack.a("Operation", 0);
        // This is the only difference from the double overload: Amount is passed as a float, so
        // another overload of a stores it.
        attack.a("Amount", value);
        attack.a("UUID", new UUID(new Random().nextInt(32000) + 1, new Random().nextInt(64000) + 32001));

        modifiers.add(attack);

        tag.a("AttributeModifiers", modifiers);
        nmsItemStack.c(tag);
        itemStack = CraftItemStack.asBukkitCopy(nmsItemStack);
        return itemStack;
    }
}
