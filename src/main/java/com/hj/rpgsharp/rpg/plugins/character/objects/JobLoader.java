/*
 * Keeps two static job registries keyed by job name, one holding each job's icon item and one its
 * coloured display string. The getters hand out the live maps, so whatever is put through them is
 * what getJobs, getJob and getJobIcon later read.
 */
package com.hj.rpgsharp.rpg.plugins.character.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class JobLoader {
    /**
     * 선택 직업 변수.
     */
    public static final String SELECT_JOB_KEY = "선택 된 직업";
    public static final String CREATING = "생성중";
    private static final Map<String, ItemStack> job = new HashMap<>();
    private static final Map<String, String> coloredJob = new HashMap<>();

    public static Map<String, ItemStack> getJobMap() {
        return job;
    }

    public static Map<String, String> getColoredJobMap() {
        return coloredJob;
    }

    /**
     * Returns a fresh list on each call in HashMap order, so the order is unspecified and editing
     * the list leaves both maps unchanged.
     */
    public static List<String> getJobs(boolean ColorProcess) {
        return ColorProcess ? new ArrayList<>(coloredJob.values()) : new ArrayList<>(job.keySet());
    }

    /**
     * 직업 명을 반환합니다.
     *
     * @param jobName 직업명입니다.
     * @return 직업 명입니다.
     */
    public static String getJob(String jobName, boolean ColorProcess) {
        if (ColorProcess) return coloredJob.get(jobName);
        for (String s : job.keySet()) {
            if (s.equals(jobName)) {
                return s;
            }
        }
        return null;
    }

    /**
     * 직업 아이콘을 반환합니다.
     *
     * @param job 아이콘을 꺼낼 직업입니다.
     * @return 아이템스텍 형식의 직업 아이콘입니다.
     */
    public static ItemStack getJobIcon(String job) {
        // The stack is cloned so that a caller changing it does not alter the stored icon.
        return getJobMap().get(job).clone();
    }
}
