/*
 * Handles the 상점 command, in which args[0] picks a subcommand and args[1] names a shop. Anyone can
 * open a shop, which opens its GUI and records the shop name as player metadata. Operators can
 * also create, delete, rename and edit the slots and prices of a shop. Every successful path
 * except delete ends by writing the shop through ShopWriter.
 */
package com.hj.rpgsharp.rpg.plugins.shop.commands;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.plugins.shop.gui.ShopInventory;
import com.hj.rpgsharp.rpg.plugins.shop.data.ShopWriter;
import com.hj.rpgsharp.rpg.plugins.shop.objects.Shop;
import com.hj.rpgsharp.rpg.plugins.shop.objects.ShopItem;
import com.hj.rpgsharp.rpg.plugins.shop.objects.ShopLoader;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class ShopCommand implements CommandExecutor, TabCompleter {
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (!cmd.getName().equalsIgnoreCase("상점")) return false;
        // With fewer than two arguments there is no shop name, so only the usage lines are sent,
        // with the operator lines shown only to operators.
        if (args.length <= 1) {
            String prefix = cmd.getName();
            sender.sendMessage("/" + prefix + " 열기 [이름]");
            if (sender.isOp()) {
                sender.sendMessage("/" + prefix + " 생성 [이름] [크기]");
                sender.sendMessage("/" + prefix + " 추가 [이름] [슬롯] (손에 들고있는 아이템)");
                sender.sendMessage("/" + prefix + " 제거 [이름] [슬롯] (해당 슬롯에 있는 아이템)");
                sender.sendMessage("/" + prefix + " 구매가격 [이름] [슬롯] [가격]");
                sender.sendMessage("/" + prefix + " 판매가격 [이름] [슬롯] [가격]");
                sender.sendMessage("/" + prefix + " 이름설정 [이름] [보여지는 이름]");
                sender.sendMessage("/" + prefix + " 삭제 [이름]");
            }
            return false;
        }
        String name = args[1];
        Player player = (Player) sender;
        
        // Creation is handled before the shop lookup below, since the named shop does not exist
        // yet; the display name starts out equal to the internal name.
        if (player.isOp() && args[0].equalsIgnoreCase("생성")) {
            if (ShopLoader.getMap().containsKey(name)) {
                sender.sendMessage("이미 존재하는 상점입니다");
                return false;
            }
            
            // For example, "/상점 생성 weapons 54" creates, registers and saves a shop named weapons
            // with size 54.
            int size = Integer.parseInt(args[2]);
            Shop newShop = new Shop(name, name, size);
            ShopLoader.put(newShop);
            ShopWriter.saveShop(newShop);
            sender.sendMessage(name + " 상점이 생성되었습니다");
            return false;
        }
        
        Shop shop = ShopLoader.get(name);
        // Each later subcommand needs an existing shop, so an unknown name ends the command
        // silently.
        if (shop == null) return false;
        if (args[0].equalsIgnoreCase("열기")) {
            player.openInventory(ShopInventory.buildInventory(name));
            // Tags the player with the open shop's name under the key "shop".
            MetadataUtil.setMetadata(player, "shop", name);
        }
        // Non-operators skip all the edit branches but still reach the save at the end.
        if (!player.isOp()) { }
        else if (args[0].equalsIgnoreCase("추가")) {
            int slot = Integer.parseInt(args[2]);
            // Stores a ShopItem built from the held item, replacing any item already in that slot.
            shop.getItems().put(slot, new ShopItem(player.getItemInHand()));
            sender.sendMessage("아이템이 추가되었습니다");
        } else if (args[0].equalsIgnoreCase("제거")) {
            int slot = Integer.parseInt(args[2]);
            if (!shop.getItems().containsKey(slot)) return false;
            shop.getItems().remove(slot);
            sender.sendMessage("아이템 제거 되었습니다");
        } else if (args[0].equalsIgnoreCase("구매가격")) {
            int slot = Integer.parseInt(args[2]);
            int buyPrice = Integer.parseInt(args[3]);
            // For example, "/상점 구매가격 weapons 3 500" sets the buy price of the item in slot 3 to
            // 500; an empty slot ends the command without saving.
            if (!shop.getItems().containsKey(slot)) return false;
            shop.getItems().get(slot).setBuyPrice(buyPrice);
            sender.sendMessage("구매가격이 " + buyPrice + "으로 설정되었습니다.");
        } else if (args[0].equalsIgnoreCase("판매가격")) {
            int slot = Integer.parseInt(args[2]);
            int sellPrice = Integer.parseInt(args[3]);
            if (!shop.getItems().containsKey(slot)) return false;
            shop.getItems().get(slot).setSellPrice(sellPrice);
            sender.sendMessage("판매가격이 " + sellPrice + "으로 설정되었습니다.");
        } else if (args[0].equalsIgnoreCase("이름설정")) {
            // Turns & into the § formatting code, so chat colour codes can be typed in the
            // command.
            String displayName = args[2].replace("&", "§");
            shop.setDisplayName(displayName);
            sender.sendMessage(displayName + "(으)로 GUI 이름이 변경되었습니다");
        } else if (args[0].equalsIgnoreCase("삭제")) {
            ShopLoader.remove(name);
            ShopWriter.deleteShop(name);
            sender.sendMessage(name + " 상점이 삭제되었습니다.");
            return true;
        }
        // Saves any change made above; it is also reached after opening a shop and for unknown
        // subcommands.
        ShopWriter.saveShop(shop);
        return true;
    }
    
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // Suggests subcommand names only in the first argument position; returning null elsewhere
        // leaves the completion to Bukkit's default.
        if (args.length == 1) {
            return Arrays.asList("생성", "추가", "제거", "구매가격", "판매가격", "이름설정", "삭제");
        }
        return null;
    }
}
