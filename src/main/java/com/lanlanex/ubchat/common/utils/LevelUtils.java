/*
 * Exposes level and noble look-ups from LevelBadgeUtils under extra names. Every method is a
 * one-line forward, and several names reach the same inherited call. Because the class extends
 * LevelBadgeUtils, its inherited static methods are also reachable through LevelUtils.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * Level and noble look-ups under the names pages use; the work is done by LevelBadgeUtils.
 */
public class LevelUtils extends LevelBadgeUtils {

    /**
     * type 0 wealth level icon, 1 anchor level icon
     */
    public static int getLevelIcon(Context context, int level, int type) {
        return getLevelIconResId(context, level, type);
    }

    /**
     * true-love level icon
     */
    public static int getLevelIcon(Context context, String level) {
        // This String overload, getLevelIconRes and getLevelDrawableRes all return the same
        // getLoveIconResId value.
        return getLoveIconResId(context, level);
    }

    public static int getLevelIconRes(Context context, String level) {
        return getLoveIconResId(context, level);
    }

    public static int getLevelDrawableRes(Context context, String level) {
        return getLoveIconResId(context, level);
    }

    public static int getNobleColor(int nobleId) {
        return getNobleNameColor(nobleId);
    }

    /**
     * This method, applyNobleNameStyle and setGradientName all apply the same gold gradient.
     */
    public static void applyNobleStyle(TextView textView) {
        applyGoldGradient(textView);
    }

    public static void applyNobleNameStyle(TextView textView) {
        applyGoldGradient(textView);
    }

    public static void setGradientName(TextView textView) {
        applyGoldGradient(textView);
    }

    public static int getNobleLabel(Context context, int nobleId) {
        return getNobleIconResId(context, nobleId);
    }
}
