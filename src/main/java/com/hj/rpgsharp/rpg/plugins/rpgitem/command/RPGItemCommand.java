/*
 * Handles the operator-only item command, where the first argument picks giving an RPG item to an
 * online player, taking one away, or opening the search menu. Giving and taking both check the
 * data code with RPGItemLoader before they look up the player, then pass the work to
 * RPGItemLoader. Searching passes the keyword to RPGItemSearchMenu. Tab completion suggests the
 * subcommands first, then the loaded data codes.
 */
package com.hj.rpgsharp.rpg.plugins.rpgitem.command;

import com.hj.rpgsharp.util.ArgsUtil;
import com.hj.rpgsharp.rpg.plugins.rpgitem.gui.RPGItemSearchMenu;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class RPGItemCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A non-operator gets false and no message of its own; on a false return Bukkit shows the
        // command's registered usage text.
        if(!sender.isOp())return false;
        if(args.length == 0) {
            sender.sendMessage("/커스텀아이템 지급 <닉네임> <데이터 코드>");
            sender.sendMessage("/커스텀아이템 제거 <닉네임> <데이터 코드>");
            sender.sendMessage("/커스텀아이템 검색 <데이터 코드>");
            return false;
        }

        String dataCode;
        switch(args[0]) {
            case "지급" : {
                if(args.length < 3) {
                    sender.sendMessage("/커스텀아이템 지급 <닉네임> <데이터 코드>");
                    break;
                }

                Player player = Bukkit.getPlayer(args[1]);
                // Everything from args[2] on is given to ArgsUtil.joinArgs to form the data code,
                // so the code is not limited to a single argument.
                dataCode = ArgsUtil.joinArgs(2, args);
                // The code is checked before the player, so an unknown code given with an offline
                // name reports the missing item, not the offline player.
                if(!RPGItemLoader.containsKey(dataCode)) {
                    sender.sendMessage("존재하지 않는 아이템입니다.");
                    break;
                }

                if(player == null) {
                    sender.sendMessage("오프라인 플레이어입니다.");
                    break;
                }

                RPGItemLoader.giveItem(player, dataCode);

                sender.sendMessage("지급 완료");
                return true;
            }

            case "제거" : {
                if(args.length < 3) {
                    sender.sendMessage("/커스텀아이템 제거 <닉네임> <데이터 코드>");
                    break;
                }

                Player player = Bukkit.getPlayer(args[1]);
                dataCode = ArgsUtil.joinArgs(2, args);
                if(!RPGItemLoader.containsKey(dataCode)) {
                    sender.sendMessage("존재하지 않는 아이템입니다.");
                    break;
                }

                if(player == null) {
                    sender.sendMessage("오프라인 플레이어입니다.");
                    break;
                }

                RPGItemLoader.takeItem(player, dataCode);
                return true;
            }

            case "검색" : {
                // Only a player can be shown an inventory, so a console sender falls through to
                // return false.
                if(!(sender instanceof Player))break;

                if(args.length < 2) {
                    sender.sendMessage("/커스텀아이템 검색 <데이터 코드>");
                    break;
                }

                dataCode = ArgsUtil.joinArgs(1, args);
                RPGItemSearchMenu.openMenu((Player) sender, dataCode);
                return true;
            }
        }
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        if(args.length == 1){
            return Arrays.asList("지급", "제거", "검색");
        }

        String arg0 = args[0];
        if(arg0.equals("지급") || arg0.equals("제거")){
            // Data codes are offered for the third argument and any after it. For the second
            // argument the method returns null, and Bukkit then falls back to completing online
            // player names.
            if(args.length > 2){
                return new ArrayList<>(RPGItemLoader.getMap().keySet());
            }
        }

        return null;
    }
}
