/*
 * Chest variant tagged with a character nickname. view opens the inherited inventory for the
 * inherited player. getTitle returns SelectGui.characterTitle instead of a per-chest title, so
 * every character chest shares one title.
 */
package com.hj.rpgsharp.rpg.plugins.chest.objects;

import com.hj.rpgsharp.rpg.plugins.chest.gui.SelectGui;

public class CharacterChest extends Chest {

    /**
     * 캐릭터 닉네임
     */
    private String name;

    public CharacterChest(String uuid, String name) {
        super(uuid);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void view() {
        getPlayer().openInventory(getInventory());
    }

    @Override
    public String getTitle() {
        return SelectGui.characterTitle;
    }
}
