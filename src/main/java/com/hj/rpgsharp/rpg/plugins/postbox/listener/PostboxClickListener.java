/*
 * Handles clicks in the postbox menu. Every click in a view with that exact title is cancelled, so
 * items cannot be moved. Clicking a chest in the top inventory claims the post whose name is the
 * chest's display name. A claim goes ahead only when the post is cached, listed in the player's
 * postbox, and its stored expiry has not passed; otherwise the menu closes with an error. After a
 * claim the menu is rebuilt to show the updated list.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.listener;

import com.hj.rpgsharp.rpg.plugins.postbox.cache.PostboxCache;
import com.hj.rpgsharp.rpg.plugins.postbox.cache.PostboxUtil;
import com.hj.rpgsharp.rpg.plugins.postbox.objects.Postbox;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.meta.ItemMeta;

public class PostboxClickListener implements Listener {
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if(e.getClickedInventory() == null) return;
        if(e.getCurrentItem() == null) return;
        if(!e.getView().getTitle().equals("우편함")) return;
        e.setCancelled(true);

        // Clicks in the player's own inventory are cancelled above but otherwise ignored.
        if(e.getClickedInventory().getType() == InventoryType.PLAYER) return;

        ItemMeta meta = e.getCurrentItem().getItemMeta();
        if(meta == null) return;
        if(meta.getDisplayName() == null) return;

        String name = meta.getDisplayName();

        Player player = (Player) e.getWhoClicked();

        Postbox postbox = PostboxUtil.getPostbox(player);
        // This is computed before the check so that a missing postbox yields null instead of a
        // failed lookup.
        Long expireTime = postbox == null ? null : postbox.getTimes().get(name);

        if(!PostboxCache.getInstance().posts.containsKey(name)
                || postbox == null
                || !postbox.getPostNames().contains(name)
                || expireTime == null
                || expireTime < System.currentTimeMillis()){
            player.sendMessage("존재하지 않는 우편입니다.");
            player.closeInventory();
            return;
        }

        player.sendMessage("우편을 받으셨습니다.");
        PostboxCache.getInstance().posts.get(name).receive(player, true);
        PostboxUtil.getPostbox(player).view();
    }
}
