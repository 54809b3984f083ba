/*
 * Tracks nicknames in a daily and a weekly set, saves both to clear-targets.json and offers Swing
 * yes/no dialogs to empty them. The contains checks ignore case, while adding keeps the exact
 * spelling, so a set can hold names that differ only in case. read replaces both sets from the
 * file, and write saves this object. After yes, no or closing, the daily dialog goes on to the
 * weekly one, and a set that is cleared is written to the file at once.
 */
package com.hj.rpgsharp.rpg.objects;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.PluginConfig;
import com.hj.rpgsharp.RPGSharpPlugin;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class ClearTarget {

    private static ClearTarget instance = null;

    private final Set<String> DAY_TARGETS = new HashSet<>();

    private final Set<String> WEEK_TARGETS = new HashSet<>();

    public static ClearTarget getInstance() {
        if (instance == null) {
            instance = new ClearTarget();
        }

        return instance;
    }

    private ClearTarget() {
    }

    public boolean containsDay(RPGPlayer rpgPlayer) {
        // Scans the whole set, so a stored "Steve" matches a player whose nickname is "steve".
        return DAY_TARGETS.stream().anyMatch(e -> e.equalsIgnoreCase(rpgPlayer.getNickname()));
    }

    public boolean containsWeek(RPGPlayer rpgPlayer) {
        return WEEK_TARGETS.stream().anyMatch(e -> e.equalsIgnoreCase(rpgPlayer.getNickname()));
    }

    /**
     * Returns the live set, so changes made by callers are what the next write saves.
     */
    public Set<String> getDayTargets() {
        return DAY_TARGETS;
    }

    public Set<String> getWeekTargets() {
        return WEEK_TARGETS;
    }

    /**
     * Takes every RPGPlayer currently in the loader's map; the set drops names already present.
     */
    public void addAllOnlinePlayersInDay() {
        for (RPGPlayer rpgPlayer : RPGPlayerLoader.getOnlineRPGPlayers()) {
            DAY_TARGETS.add(rpgPlayer.getNickname());
        }
    }

    public void addAllOnlinePlayersInWeek() {
        for (RPGPlayer rpgPlayer : RPGPlayerLoader.getOnlineRPGPlayers()) {
            WEEK_TARGETS.add(rpgPlayer.getNickname());
        }
    }

    public void addTargetInDay(RPGPlayer rpgPlayer) {
        DAY_TARGETS.add(rpgPlayer.getNickname());
    }

    public void addTargetInDay(String nickname) {
        DAY_TARGETS.add(nickname);
    }

    public void addTargetInWeek(RPGPlayer rpgPlayer) {
        WEEK_TARGETS.add(rpgPlayer.getNickname());
    }

    public void addTargetInWeek(String nickname) {
        WEEK_TARGETS.add(nickname);
    }

    public void write() {
        FileUtil.write(new File(RPGSharpPlugin.getInstance().getDataFolderPath() + "/clear-targets.json"), this);
    }

    public void read() {
        final JsonObject jsonObject = FileUtil.read(new File(RPGSharpPlugin.getInstance().getDataFolderPath() + "/clear-targets.json"));
        // Both sets are emptied before the keys are read, so if either key is missing the call
        // fails with both sets already empty.
        DAY_TARGETS.clear();
        WEEK_TARGETS.clear();

        // Expects the JSON keys DAY_TARGETS and WEEK_TARGETS, each holding an array of strings.
        DAY_TARGETS.addAll(FileUtil.getStringList(jsonObject.get("DAY_TARGETS").getAsJsonArray()));
        WEEK_TARGETS.addAll(FileUtil.getStringList(jsonObject.get("WEEK_TARGETS").getAsJsonArray()));
    }

    /**
     * @see ClearTarget#showClearWeekYesOrNo()
     */
    public void showClearDayYesOrNo() {
        final JFrame frame = createJFrame();

        // The dialog blocks the calling thread until answered and shows the configured daily reset
        // hour beside the current hour for comparison.
        switch (JOptionPane.showConfirmDialog(frame, "일일 컨텐츠를 초기화 하시겠습니까?\n" +
                "현재 설정된 일일 초기화 시간 : " + PluginConfig.getInstance().dailyHour + "시\n" +
                "현재 시간 : " + LocalDateTime.now().getHour() + "시", "RpgSharp", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {

            case JOptionPane.YES_OPTION: {
                this.DAY_TARGETS.clear();
                this.write();
                sendConsoleMessage(ChatColor.AQUA, "일일 컨텐츠가 초기화되었습니다.");
                // Runs before this frame is disposed, so the daily frame stays open while the
                // weekly question is shown.
                this.showClearWeekYesOrNo();
                frame.dispose();
                break;
            }

            case JOptionPane.NO_OPTION:
            case JOptionPane.CLOSED_OPTION: {
                this.showClearWeekYesOrNo();
                frame.dispose();
                break;
            }
        }

    }

    /**
     * @see ClearTarget#showClearDayYesOrNo()
     */
    public void showClearWeekYesOrNo() {
        final PluginConfig config = PluginConfig.getInstance();
        final JFrame frame = createJFrame();

        LocalDateTime now = LocalDateTime.now();
        // Builds a full Korean weekday name, so the message can be compared with the configured
        // weekDay text.
        String weekLabel = now.getDayOfWeek().getDisplayName(TextStyle.FULL, new Locale("ko"));
        int time = now.getHour();

        switch (JOptionPane.showConfirmDialog(frame, "주간 컨텐츠를 초기화 하시겠습니까?\n7일이 지나지 않았다면 아니오를 클릭하세요.\n" +
                "현재 설정 된 주간 초기화 시간 : " + config.weekDay + " " + config.dailyHour + "시\n" +
                "현재 시간 : " + weekLabel + " " + time + "시", "RpgSharp", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {

            case JOptionPane.YES_OPTION: {
                this.WEEK_TARGETS.clear();
                this.write();
                sendConsoleMessage(ChatColor.AQUA, "주간 컨텐츠가 초기화되었습니다.");
                frame.dispose();
                break;
            }

            case JOptionPane.NO_OPTION:
            case JOptionPane.CLOSED_OPTION: {
                frame.dispose();
                break;
            }
        }
    }

    private void sendConsoleMessage(ChatColor color, String message) {
        Bukkit.getConsoleSender().sendMessage(color + message);
    }

    /**
     * The empty frame is made visible to serve as the dialog's parent; callers dispose it once the
     * answer is handled.
     */
    private JFrame createJFrame() {
        final JFrame frame = new JFrame();
        frame.setLocationRelativeTo(null);
        frame.setLocale(new Locale("ko"));
        frame.pack();
        // Closing the empty frame by hand releases it instead of only hiding it.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setVisible(true);

        return frame;
    }
}
