/*
 * Keeps the team PK round number, title and end time in static fields that every caller shares,
 * formats mic-seat badge text and colour, and formats countdown text. startCountdown creates one
 * CountdownTimer on first use, cancels any run in progress, then starts it again so that each tick
 * is posted on LiveBus under TEAM_PK_COUNTDOWN. stopCountdown cancels the timer, drops it and
 * clears pkEndTime. getRemainingSeconds reads pkEndTime, so the end time must be set in epoch
 * seconds before it gives a meaningful value.
 */
package com.lanlanex.ubchat.liveroom.ui.teampk;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.CountdownTimer;
import com.lanlanex.ubchat.liveroom.data.model.MicEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

public class TeamPkTimer {

    private static int pkRound;

    public static String pkTitle;

    /**
     * End time in epoch seconds, because getRemainingSeconds compares it with currentTimeMillis /
     * 1000. The public field and setPkEndTime both write it, and stopCountdown resets it to 0.
     */
    public static long pkEndTime;

    /**
     * Null until the first startCountdown and again after stopCountdown, so at most one timer is
     * live at a time.
     */
    private static CountdownTimer countdownTimer;

    public static int getPkRound() {
        return pkRound;
    }

    public static void setPkRound(int round) {
        pkRound = round;
    }

    public static String getPkTitle() {
        return pkTitle;
    }

    public static void setPkTitle(String title) {
        pkTitle = title;
    }

    public static long getPkEndTime() {
        return pkEndTime;
    }

    public static void setPkEndTime(long endTime) {
        pkEndTime = endTime;
    }

    /**
     * 格式化麦位等级标签，如 LV4-2。
     */
    public static String formatMicLevel(MicEntity mic) {
        if (mic == null) {
            return null;
        }
        int grade = mic.getMicGrade();
        int level = mic.getMicLevel();
        // Both parts must be positive. Grade 4 and level 2 give "LV4-2", while grade 0 or level 0
        // gives null, so callers must handle a null label.
        if (grade <= 0 || level <= 0) {
            return null;
        }
        return String.format("LV%s-%s", grade, level);
    }

    /**
     * 返回麦位等级标签。
     */
    public static String formatMicLevelLabel(MicEntity mic) {
        return formatMicLevel(mic);
    }

    /**
     * 构建麦位等级标签背景色。
     */
    public static Drawable micBadgeDrawable(MicEntity mic) {
        if (mic == null) {
            return null;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(ConvertUtils.dp2px(5f));
        // Seats numbered below 5 get the pink fill and seat 5 and above get the blue. The corner
        // radius is 5dp converted to pixels.
        if (mic.getMicNum() < 5) {
            drawable.setColor(Color.parseColor("#FF9EC2"));
        } else {
            drawable.setColor(Color.parseColor("#59A5EE"));
        }
        return drawable;
    }

    /**
     * 把秒数格式化为 mm:ss 或 HH:mm:ss。
     */
    public static String formatCountdown(long remainingSeconds) {
        // Zero and negative input both give "00:00".
        if (remainingSeconds <= 0) {
            return "00:00";
        }
        long minutes = remainingSeconds / 60;
        // Under one hour prints mm:ss. For example, 125 s gives 2 minutes and 5 seconds, which
        // prints as "02:05".
        if (minutes < 60) {
            long seconds = remainingSeconds % 60;
            return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        }
        // For example, 3725 s gives 62 minutes, which becomes 1 hour and 2 minutes. The seconds
        // are 3725 − 3600 − 120 = 5, so the result is "01:02:05".
        long hours = minutes / 60;
        minutes = minutes % 60;
        long seconds = remainingSeconds - hours * 3600 - minutes * 60;
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    public static String padTwoDigits(long value) {
        // Only values 0–9 get a leading zero. Negatives and values of 10 or more print unchanged,
        // so 100 hours prints as "100".
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 计算剩余秒数（至少为 0）。
     */
    public static int getRemainingSeconds() {
        long diff = getPkEndTime() - System.currentTimeMillis() / 1000;
        // The difference is cast to int, then one second is subtracted and the result is clamped
        // at zero. An end 100 s ahead gives 99, and an end already passed gives 0.
        return Math.max((int) diff - 1, 0);
    }

    /**
     * 启动倒计时，并通过 LiveBus 广播 PK 倒计时事件。
     */
    public static void startCountdown(long seconds) {
        if (countdownTimer == null) {
            countdownTimer = new CountdownTimer();
        }
        // Cancelling first makes a second call restart the countdown rather than run two at once.
        countdownTimer.cancel();
        countdownTimer.start(seconds, TeamPkTimer::postCountdownEvent);
    }

    private static void postCountdownEvent(long remaining) {
        // The tick value is boxed as a Long, which is the payload that TEAM_PK_COUNTDOWN
        // subscribers receive.
        LiveBus.getInstance().postEvent(LiveEventKeys.TEAM_PK_COUNTDOWN, Long.valueOf(remaining));
    }

    /**
     * 停止倒计时。
     */
    public static void stopCountdown() {
        // When no countdown was ever started this does nothing, and pkEndTime keeps its value.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
            pkEndTime = 0;
        }
    }
}
