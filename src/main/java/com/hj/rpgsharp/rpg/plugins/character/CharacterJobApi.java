/*
 * Exposes job data through the JobAPI interface by passing each call straight to the matching
 * static JobLoader method, so interface callers see the same job list, display names and icons as
 * the rest of the module.
 */
package com.hj.rpgsharp.rpg.plugins.character;

import com.hj.rpgsharp.rpg.apis.rpgsharp.JobAPI;
import com.hj.rpgsharp.rpg.plugins.character.objects.JobLoader;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class CharacterJobApi implements JobAPI {
    @Override
    public List<String> getJobs(boolean colored) {
        return JobLoader.getJobs(colored);
    }

    @Override
    public String getJob(String jobName, boolean colored) {
        return JobLoader.getJob(jobName, colored);
    }

    @Override
    public ItemStack getJobIcon(String job) {
        return JobLoader.getJobIcon(job);
    }
}
