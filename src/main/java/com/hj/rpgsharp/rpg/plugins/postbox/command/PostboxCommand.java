/*
 * Handles the postbox command for players: with no arguments it opens the sender's own postbox,
 * and for operators it creates, gives, deletes or times posts. Posts are found by name in
 * PostboxCache.posts and postboxes by UUID string in PostboxCache.postboxes. Every path returns
 * false, and tab completion offers only the first-argument subcommands.
 */
package com.hj.rpgsharp.rpg.plugins.postbox.command;

import com.hj.rpgsharp.rpg.plugins.postbox.cache.PostboxCache;
import com.hj.rpgsharp.rpg.plugins.postbox.objects.Post;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class PostboxCommand implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders are ignored because every branch needs a Player for its UUID or
        // inventory.
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;

        // Any player, operator or not, may open their own postbox; everything after this is
        // operator-only.
        if (args.length == 0) {
            PostboxCache.getInstance().postboxes.get(player.getUniqueId().toString()).view();
            return false;
        }

        if (!player.isOp()) return false;

        // A single argument prints usage, since every subcommand needs a post name in args[1].
        if (args.length == 1) {
            sender.sendMessage("/" + command.getName() + " 생성 [이름] [설명]");
            sender.sendMessage("/" + command.getName() + " 지급 [이름] 전체");
            sender.sendMessage("/" + command.getName() + " 지급 [이름] 접속자");
            sender.sendMessage("/" + command.getName() + " 지급 [이름] 개인 [플레이어명]");
            sender.sendMessage("/" + command.getName() + " 삭제 [이름]");
            sender.sendMessage("/" + command.getName() + " 기간 [이름] [일] [시] [분] [초]");
            return false;
        }

        // A known post name selects give, delete or duration; an unknown name falls through to
        // creation, so 생성 with an existing name does nothing.
        if (PostboxCache.getInstance().posts.containsKey(args[1])) {
            Post post = PostboxCache.getInstance().posts.get(args[1]);
            if (args[0].equalsIgnoreCase("지급")) {
                if (args.length < 3) return false;
                // 전체 reaches every postbox in the cache, including offline players', while 접속자
                // reaches only online players.
                if (args[2].equalsIgnoreCase("전체")) {
                    for (String key : PostboxCache.getInstance().postboxes.keySet()) {
                        PostboxCache.getInstance().postboxes.get(key).addPostName(post);
                    }

                    sender.sendMessage("모든 플레이어에게 " + args[1] + "(을)를 지급하셨습니다.");
                } else if (args[2].equalsIgnoreCase("접속자")) {
                    for (Player one : Bukkit.getOnlinePlayers()) {
                        String key = one.getUniqueId().toString();
                        PostboxCache.getInstance().postboxes.get(key).addPostName(post);
                    }

                    sender.sendMessage("접속 중인 플레이어에게 " + args[1] + "(을)를 지급하셨습니다.");
                } else if (args[2].equalsIgnoreCase("개인")) {
                    if (args.length < 4) return false;
                    // Bukkit.getPlayer resolves only online players, so an offline name returns
                    // without giving anything.
                    Player target = Bukkit.getPlayer(args[3]);

                    if (target == null) return false;

                    String key = target.getUniqueId().toString();
                    PostboxCache.getInstance().postboxes.get(key).addPostName(post);

                    sender.sendMessage(args[3] + "님에게" + args[1] + "(을)를 지급하셨습니다.");
                }
            } else if (args[0].equals("삭제")) {
                post.delete();
                sender.sendMessage(post.getName() + "(을)를 삭제하셨습니다.");
            } else if (args[0].equals("기간") || args[0].equals("시간")) {
                // Exactly four numbers must follow the name; any that fail to parse count as zero.
                if (args.length != 6) return false;
                long day = parseLongOrZero(args[2]);
                long hour = parseLongOrZero(args[3]);
                long minute = parseLongOrZero(args[4]);
                long second = parseLongOrZero(args[5]);
                // Example: 1 2 3 4 gives (86400 + 7200 + 180 + 4) * 1000 = 93784000 milliseconds.
                post.setTime((day * 60 * 60 * 24 + hour * 60 * 60 + minute * 60 + second) * 1000L);
                sender.sendMessage(post.getName() + "의 기간을 " + args[2] + "일 " + args[3] + "시간 " + args[4] + "분 " + args[5] + "초로 설정하셨습니다.");
            }
        } else if (args[0].equalsIgnoreCase("생성")) {
            // Opens a 54-slot inventory titled with the post name; later arguments become lore
            // lines, with underscores turned into spaces and a white colour code prefixed.
            Inventory inventory = Bukkit.createInventory(null, 9 * 6, args[1] + " [우편 생성]");

            List<String> lore = new ArrayList<>();
            for (int i = 2; i < args.length; i++) {
                lore.add("§f" + args[i].replaceAll("_", " "));
            }

            new Post(args[1], lore);
            player.openInventory(inventory);
        }
        return false;
    }

    /**
     * Returns 0 for any unparsable text, including null or out-of-range numbers, instead of
     * throwing.
     */
    public long parseLongOrZero(String string) {
        try {
            return Long.parseLong(string);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Joins with single spaces, but while the result is still empty the next argument is appended
     * with no leading space, so an empty first argument drops one separator.
     */
    public String joinArgs(String[] args) {
        String string = "";
        for (String arg : args) {
            if (string.equals("")) {
                string += arg;
                continue;
            }

            string += " " + arg;
        }
        return string;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1) {
            return Arrays.asList("생성", "지급", "삭제", "기간");
        }
        return null;
    }
}
