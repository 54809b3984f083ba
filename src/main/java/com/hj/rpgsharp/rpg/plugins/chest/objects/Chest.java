/*
 * Base for player chests keyed by a UUID string, holding a 54-slot inventory and its serialized
 * form. When the inventory is absent, it is rebuilt lazily from serializeInventory. saveInventory
 * refreshes that string before handing the chest to ChestWriter according to its subtype.
 */
package com.hj.rpgsharp.rpg.plugins.chest.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.Serializer;
import com.hj.rpgsharp.rpg.plugins.chest.storage.ChestWriter;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public abstract class Chest {

    protected String uuid;

    /**
     * 직렬화된 인벤토리 스트링
     */
    protected String serializeInventory;

    /**
     * Transient, so serializers skip it and it comes back null; getInventory and updateInventory
     * then rebuild it from serializeInventory.
     */
    private transient Inventory inventory;

    /**
     * 필드 설정
     */
    public Chest(String uuid) {
        this.uuid = uuid;
        // Six rows of nine give 54 slots; getTitle is called here, before any subclass constructor
        // body runs.
        this.inventory = Bukkit.createInventory(null, 6 * 9, getTitle());
    }

    public Player getPlayer() {
        return PlayerUtil.getPlayer(uuid);
    }

    public String getUUID() {
        return uuid;
    }

    public abstract void view();

    public abstract String getTitle();

    public void updateInventory() {
        if (inventory == null) inventory = Serializer.deserializeInventory(serializeInventory, getTitle());
        RPGItemLoader.update(this.inventory);
    }

    public Inventory getInventory() {
        if (inventory == null) inventory = Serializer.deserializeInventory(serializeInventory, getTitle());
        return inventory;
    }

    public void saveInventory(boolean save) {
        // Serialized first so the written record matches the live inventory; chests other than the
        // two subtypes are serialized but not written.
        serializeInventory = Serializer.serializeInventory(this);
        if (save) {
            if (this instanceof AccountChest) ChestWriter.saveAccountChest((AccountChest) this, save);
            else if (this instanceof CharacterChest) ChestWriter.saveCharacterChest((CharacterChest) this, save);
        } else {
            if (this instanceof AccountChest) ChestWriter.saveAccountChest((AccountChest) this);
            else if (this instanceof CharacterChest) ChestWriter.saveCharacterChest((CharacterChest) this);
        }
    }

    public void saveInventory() {
        saveInventory(false);
    }
}
