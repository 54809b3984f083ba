/*
 * Checks the NBT tag API picked for this server version on a Bukkit ItemStack: string and number
 * tags read back as set, tag names can be listed, and removeTag returns a changed stack while the
 * stack it was given keeps the tag. Attributes set through the API appear as entries of an
 * AttributeModifiers list in the item's custom tags.
 */
package com.hj.rpgsharp.rpg.apis;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.TestServer;
import com.hj.rpgsharp.rpg.apis.nbttag.NBTTagAPI;
import com.hj.rpgsharp.rpg.apis.nbttag.NBTTag_v1_20_R2;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class AdapterTest {
    @Test
    void nbtTagsRoundTripOnTheBukkitItem() {
        // Called only to start the plugin, so getInstance is set.
        TestServer.get();
        NBTTagAPI nbt = RPGSharpPlugin.getInstance().getNBTTagAPI();
        assertInstanceOf(NBTTag_v1_20_R2.class, nbt); // the 1.20.2 path
        ItemStack sword = new ItemStack(Material.IRON_SWORD);
        assertNull(nbt.getString(sword, "id"));
        ItemStack tagged = nbt.setNumber(nbt.setString(sword, "id", "blade"), "power", 12.5);
        assertEquals("blade", nbt.getString(tagged, "id"));
        assertEquals(12.5, nbt.getNumber(tagged, "power"));
        // Sorted so the check does not depend on the order in which tags are returned.
        assertEquals(List.of("id", "power"), nbt.getTags(tagged).stream().sorted().toList());
        ItemStack removed = nbt.removeTag(tagged, "id");
        // The stack passed to removeTag still has the tag; only the returned stack lost it.
        assertTrue(nbt.hasTag(tagged, "id"));
        assertFalse(nbt.hasTag(removed, "id"));
        assertEquals(12.5, nbt.getNumber(removed, "power"));

        // Modifiers are appended in call order, so entry 0 is attackDamage, stored with a
        // "generic." prefix and the mainhand slot.
        ItemStack strong = nbt.setAttribute(nbt.setAttribute(removed, "attackDamage", 7.0), "movementSpeed", 0.1f);
        List<?> modifiers = (List<?>) strong.getCustomTags().get("AttributeModifiers");
        assertEquals(2, modifiers.size());
        Map<?, ?> first = (Map<?, ?>) modifiers.get(0);
        assertEquals("generic.attackDamage", first.get("AttributeName"));
        assertEquals(7.0, first.get("Amount"));
        assertEquals("mainhand", first.get("Slot"));
    }
}
