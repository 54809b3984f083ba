package com.hj.rpgsharp;

import com.hj.rpgsharp.core.tasks.ItemUpdateTask;

import org.bukkit.command.CommandSender;

/**
 * RPG 아이템 업데이트 (시작 30틱 후, /rpgsharp update)
 */
public class UpdateCommand {

    /**
     * run() is called directly, so the whole update finishes on this thread before the reply is
     * sent.
     */
    public void execute(CommandSender sender) {
        new ItemUpdateTask().run();
        sender.sendMessage("업데이트 완료");
    }
}
