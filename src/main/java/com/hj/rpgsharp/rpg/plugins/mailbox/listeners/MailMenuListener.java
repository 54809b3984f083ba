package com.hj.rpgsharp.rpg.plugins.mailbox.listeners;

import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.enums.messages.MailMessage;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.mailbox.MailReceiveEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.mailbox.MailSendEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.socket.SocketType;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.InventoryUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.objects.RPGPlayerLoader;
import com.hj.rpgsharp.rpg.plugins.mailbox.gui.MailListGui;
import com.hj.rpgsharp.rpg.plugins.mailbox.gui.SendMailGui;
import com.hj.rpgsharp.rpg.plugins.mailbox.objects.Mail;
import com.hj.rpgsharp.rpg.plugins.mailbox.objects.Variables;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;
import com.hj.rpgsharp.rpg.loader.CharacterLoader;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class MailMenuListener implements Listener {
    /**
     * Bottom row of the 54-slot send GUI; drags touching these slots are cancelled so items cannot
     * land on the controls.
     */
    private final Set<Integer> lockedSlots = new HashSet<>(Arrays.asList(
            45, 46, 47, 48, 49, 50, 51, 52, 53
    ));

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Clicks outside any inventory have no clicked inventory and are ignored.
        if(event.getClickedInventory() == null) return;
        InventoryHolder holder = event.getInventory().getHolder();
        if(holder instanceof MailListGui) {
            handleReceiveClick(event);
        } else if(holder instanceof SendMailGui) {
            handleSendClick(event);
        }
    }

    private void handleReceiveClick(InventoryClickEvent event) {
        // The mail list is read-only: every click is cancelled first, and the handled slots act as
        // buttons.
        event.setCancelled(true);
        if(event.getCurrentItem() == null) return;
        // Clicks in the player's own inventory do nothing here.
        if(event.getClickedInventory() == event.getWhoClicked().getInventory()) return;
        if(event.getCurrentItem().getType() == Material.AIR) return;

        MailListGui menu = (MailListGui)event.getInventory().getHolder();
        int slot = event.getSlot();
        Player player = (Player)event.getWhoClicked();
        RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer(player);

        // Control slots are checked before mail slots; any other slot outside MailListGui.slots is
        // ignored.
        if(slot == MailListGui.pageSlot) {
            menu.refreshItems();
            return;
        }

        else if(slot == MailListGui.nextSlot) {
            menu.nextPage();
            return;
        }

        else if(slot == MailListGui.prevSlot) {
            menu.previousPage();
            return;
        }

        else if(!MailListGui.slots.contains(slot)) return;

        // mails is the number of merged item stacks, used as the number of free slots needed.
        Mail mail = menu.getViewMail().getMail(slot);
        int mails = mail.getItems().size();
        // Ctrl+drop deletes the mail without handing out its items or money.
        if(event.getClick() == ClickType.CONTROL_DROP) {
            rpgPlayer.getRPGMail().removeMail(mail);
            rpgPlayer.write();
            menu.refreshItems();
            return;
        }

        // Receiving needs one empty slot per merged stack; otherwise nothing is taken.
        if(!InventoryUtil.hasEmptySpaceInventory(player, mails)) {
            MailMessage.FAILED_RECEIVE.sendMessage(player, mails);
            return;
        }

        MailReceiveEvent mailReceiveEvent = new MailReceiveEvent(RPGPlayerLoader.getRPGPlayer(player), mail, mail.getSender());
        Bukkit.getPluginManager().callEvent(mailReceiveEvent);
        // A cancelled receive leaves the mail in the box untouched.
        if(mailReceiveEvent.isCancelled()) return;
        // Items and money are given before the mail is removed and the player file written.
        mail.receive(player);
        rpgPlayer.getRPGMail().removeMail(mail);
        rpgPlayer.write();
        menu.refreshItems();
        MailMessage.RECEIVE.sendMessage(player);
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        if(!(event.getInventory().getHolder() instanceof SendMailGui)) return;
        // One locked slot in the drag cancels the whole drag.
        for(Integer slot : event.getInventorySlots()) {
            if(lockedSlots.contains(slot)) {
                event.setCancelled(true);
                return;
            }
        }
    }

    private void handleSendClick(InventoryClickEvent event) {
        ItemStack currentItem = event.getCurrentItem();
        Inventory clickedInventory = event.getClickedInventory();

        // Number-key swaps move hotbar items without passing through the untradeable checks below,
        // so they are refused.
        if (event.getClick() == ClickType.NUMBER_KEY) {
            event.setCancelled(true);
            return;
        }

        // Untradeable items are stopped when picked up from the player's own inventory, before
        // they can reach the GUI.
        if (currentItem != null && clickedInventory == event.getWhoClicked().getInventory()) {
            if (isUntradeableDataCode(currentItem)) {
                event.setCancelled(true);
                return;
            }

            if (hasUntradeableLore(currentItem)) {
                event.setCancelled(true);
                return;
            }
        }

        // Every click type whose name contains OFFHAND is refused.
        if(event.getClick().toString().contains("OFFHAND")) {
            event.setCancelled(true);
            return;
        }

        int slot = event.getSlot();
        // Top slots above 44 are the control row and never take or give items.
        if(clickedInventory == event.getWhoClicked().getOpenInventory().getTopInventory() && slot > 44)
            event.setCancelled(true);

        SendMailGui gui = (SendMailGui) event.getInventory().getHolder();
        // Only the send button goes further; other clicks keep their default item movement.
        if (slot != SendMailGui.sendSlot) return;
        event.setCancelled(true);

        RPGPlayer sender = RPGPlayerLoader.getRPGPlayer((Player) event.getWhoClicked());
        final double sendCost = Variables.getInstance().sendCost;
        String receiver = gui.getReceiver();
        String letter = gui.getLetter();
        double money = gui.getMoney();

        // Money must be non-negative and not NaN, and the send cost must remain after the attached
        // money. Example: balance 100, cost 10: money 90 passes, 91 fails.
        if (money < 0 || Double.isNaN(money)
                || sender.getMoney() < sendCost || (sender.getMoney() - money) < sendCost) {
            MailMessage.FAILED_SEND_MONEY.sendMessage(sender.toPlayer());
            return;
        }

        final Mail mail = new Mail(sender.getNickname(), letter, money);
        // Attachments are read from slots 0 to 44 of the open GUI.
        mail.setItems(event.getInventory());

        MailSendEvent mailSendEvent = new MailSendEvent(mail, sender, receiver);
        Bukkit.getPluginManager().callEvent(mailSendEvent);
        if (mailSendEvent.isCancelled()) return;
        // Listeners may replace the mail, so the event's mail is the one delivered.
        final Mail sendMail = mailSendEvent.getMail();

        // nickname holds the value returned by CharacterLoader.getUUID(receiver) and is used for
        // both socket and file delivery.
        String nickname = CharacterLoader.getUUID(receiver);
        if (PlayerUtil.isOnline(receiver)) {
            final RPGPlayer rpgPlayer = RPGPlayerLoader.getRPGPlayer((Object) receiver);

            if (rpgPlayer == null) {
                // 이 서버에 로드되지 않은 경우 소켓으로 전달
                String serializeMail = FileUtil.toJson(sendMail);
                // The socket payload is the getUUID value, the receiver name and the mail JSON,
                // joined by semicolons.
                RPGSharpPlugin.getInstance().getSocketClient().send(SocketType.MAIL_ADD, nickname + ";" + receiver + ";" + serializeMail);
            } else {
                // A full receiver box aborts before the sender is charged or the GUI is marked
                // sent.
                if (isTargetFull(rpgPlayer, sender)) return;
                rpgPlayer.getRPGMail().addMail(sendMail);
                rpgPlayer.write();
                MailMessage.RECEPTION.sendMessage(rpgPlayer.toPlayer(), sender.getNickname());
            }
        } else {
            // Offline receivers are loaded from storage, given the mail and written back.
            final RPGPlayer recipientPlayer = CharacterLoader.loadRPGPlayer(nickname, receiver);
            if (isTargetFull(recipientPlayer, sender)) return;
            recipientPlayer.getRPGMail().addMail(sendMail);
            recipientPlayer.write();
        }

        final Player player = (Player)event.getWhoClicked();
        // Charging happens only after delivery; the total is the send cost plus the attached
        // money.
        sender.removeMoney(sendCost + money);
        // Marking the GUI as sent before closing stops MailCloseListener from returning the
        // attached items.
        gui.setSent(true);
        player.closeInventory();
        MailMessage.SEND_COMPLETE.sendMessage(player, receiver);
    }

    private boolean isTargetFull(RPGPlayer receiver, RPGPlayer sender) {
        // Full means the box holds at least maxMailAmount mails.
        if (receiver.getRPGMail().getMails().size() < Variables.getInstance().maxMailAmount) return false;
        MailMessage.FAILED_SEND_TARGET_FULL.sendMessage(sender.toPlayer());
        return true;
    }

    private boolean isUntradeableDataCode(ItemStack item) {
        if (!RPGItemLoader.hasDataCode(item)) return false;
        return Variables.getInstance().untradeableDataCodes.contains(RPGItemLoader.getDataCode(item));
    }

    /**
     * Matching is by substring, so a configured fragment anywhere in any lore line blocks the
     * item.
     */
    private boolean hasUntradeableLore(ItemStack item) {
        if(!item.hasItemMeta() || !item.getItemMeta().hasLore()) return false;

        for(String s1 : Variables.getInstance().untradeableLores) {
            for(String s2 : item.getItemMeta().getLore()) {
                if(s2.contains(s1)) return true;
            }
        }

        return false;
    }
}
