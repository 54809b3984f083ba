/*
 * Lets an operator start or stop a timed exp-rate or item-drop-rate event with arguments
 * <start|stop> <kind> [percent] [seconds]. Starting an event parses both numbers, refuses to start
 * when one of that kind is already running, registers the new event with its loader and then
 * starts it. Stopping asks the loader for the running event and calls stop on it. Tab completion
 * offers the two actions and then the two event kinds.
 */
package com.hj.rpgsharp.rpg.plugins.hostevent.command;

import com.hj.rpgsharp.rpg.plugins.hostevent.objects.exp.EventExp;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.exp.EventExpLoader;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.itemdrop.EventItemDrop;
import com.hj.rpgsharp.rpg.plugins.hostevent.objects.itemdrop.EventItemDropLoader;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class HostEventCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returning false makes Bukkit show the command's usage text, so a non-operator gets no
        // other reply.
        if (!sender.isOp()) {
            return false;
        }

        String expRateName = "경험치획득률";
        String itemDropRateName = "아이템드랍률";
        String expUsage = "/이벤트 <시작/중단> " + expRateName + " <퍼센트> <시간 초>";
        String itemDropUsage = "/이벤트 <시작/중단> " + itemDropRateName + " <퍼센트> <시간 초>";
        // With fewer than two arguments there is no kind to check, so both usage lines are shown.
        if (args.length < 2) {
            sender.sendMessage(expUsage);
            sender.sendMessage(itemDropUsage);
            return false;
        }

        String kind = args[1];
        EventExpLoader expLoader = EventExpLoader.getInstance();
        EventItemDropLoader itemDropLoader = EventItemDropLoader.getInstance();

        // Every break in this switch leads to the final return false, so usage or error replies
        // come back with false. Paths that run to the end of a case return true.
        switch (args[0]) {
            case "시작":
                if (kind.equals(expRateName)) {
                    if (args.length < 4) {
                        sender.sendMessage(expUsage);
                        break;
                    }
                    double percent = parsePercent(sender, args[2]);
                    int seconds = parseSeconds(sender, args[3]);

                    // -1 marks a failed parse, so an entry of exactly "-1" is also rejected. Both
                    // numbers are parsed first, so two bad numbers give two error messages.
                    if (percent == -1 || seconds == -1) break;

                    if (EventExpLoader.getInstance().isStart()) {
                        sender.sendMessage("이미 시작된 이벤트입니다.");
                        break;
                    }

                    EventExp expEvent = new EventExp(percent, seconds);
                    expEvent.getLoader().put(expEvent);

                    expEvent.start();
                } else if (kind.equals(itemDropRateName)) {
                    if (args.length < 4) {
                        sender.sendMessage(itemDropUsage);
                        break;
                    }
                    double percent = parsePercent(sender, args[2]);
                    int seconds = parseSeconds(sender, args[3]);

                    if (percent == -1 || seconds == -1) break;

                    if (EventItemDropLoader.getInstance().isStart()) {
                        sender.sendMessage("이미 시작된 이벤트입니다.");
                        break;
                    }

                    EventItemDrop itemDrop = new EventItemDrop(percent, seconds);
                    itemDrop.getLoader().put(itemDrop);
                    itemDrop.start();
                }
                // A kind that matches neither name reaches this line and returns true without any
                // message.
                return true;
            case "중단":
                if (kind.equals(expRateName)) {
                    if (!expLoader.isStart()) {
                        sender.sendMessage("진행중인 이벤트가 아닙니다.");
                        break;
                    }
                    expLoader.getEvent().stop();
                } else if (kind.equals(itemDropRateName)) {
                    if (!itemDropLoader.isStart()) {
                        sender.sendMessage("진행중인 이벤트가 아닙니다.");
                        break;
                    }
                    itemDropLoader.getEvent().stop();
                }
                return true;
        }

        // Only reached through a break, or when the first argument is neither start nor stop.
        return false;
    }

    /**
     * Any exception, including NullPointerException, turns into the -1 result after an error
     * message is sent.
     */
    private double parsePercent(CommandSender sender, String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            sender.sendMessage("§c숫자를 입력하세요");
            return -1;
        }
    }

    private int parseSeconds(CommandSender sender, String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            sender.sendMessage("§c숫자를 입력하세요");
            return -1;
        }
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        if (args.length == 1) {
            return Arrays.asList("시작", "중단");
        }

        // After start, the kinds are offered at every position past the first. After stop, they
        // are offered only as the second argument.
        if (args[0].equals("시작") || (args[0].equals("중단") && args.length == 2)) {
            return Arrays.asList("경험치획득률", "아이템드랍률");
        }

        // Returning null lets Bukkit fall back to its default completion.
        return null;
    }
}
