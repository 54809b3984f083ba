/*
 * Chest kept per account: viewing opens its stored inventory for the owning player, titled with
 * SelectGui's account title.
 */
package com.hj.rpgsharp.rpg.plugins.chest.objects;

import com.hj.rpgsharp.rpg.plugins.chest.gui.SelectGui;

public class AccountChest extends Chest {

    public AccountChest(String uuid) {
        super(uuid);
    }

    @Override
    public void view() {
        getPlayer().openInventory(getInventory());
    }

    @Override
    public String getTitle() {
        return SelectGui.accountTitle;
    }
}
