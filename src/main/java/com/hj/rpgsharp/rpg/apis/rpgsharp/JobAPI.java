/*
 * Declares job name listing and lookup, optionally with colored text, plus an icon item per job.
 */
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public interface JobAPI {
    List<String> getJobs(boolean colored);

    String getJob(String name, boolean colored);

    ItemStack getJobIcon(String job);
}
