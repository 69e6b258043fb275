/*
 * Formats amounts exactly with BigDecimal and forwards highlight, repeated-click and audio-mute
 * calls to UiUtils and CcProxy, each under several names. All four audio methods call
 * CcProxy.disableAudio, and none turns audio back on.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import java.math.BigDecimal;

/**
 * Amount formatting and highlighted text for wallet and profile pages, plus the "stop other
 * audio" calls made before a voice clip plays.
 */
public class SpanUtils {

    /**
     * Amounts from 10000 up are shown in 万 (w) with up to two decimals, smaller ones as they are,
     * e.g. 123456 gives "12.35w" and 88.50 gives "88.5".
     */
    public static String formatCount(Object amount) {
        BigDecimal value;
        try {
            // A null amount becomes "null" and non-numeric text fails here, and both give "0";
            // forms such as "1e5" parse.
            value = new BigDecimal(String.valueOf(amount).trim());
        } catch (Exception e) {
            return "0";
        }
        if (value.compareTo(BigDecimal.valueOf(10000)) >= 0) {
            // Rounds half up to two places, then strips zeros, so 20000 gives "2w" and 12345 gives
            // "1.23w". Unlike NumberUtils.formatCount, no float rounding is involved.
            return value.divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "w";
        }
        // toPlainString avoids the exponent form that stripTrailingZeros alone would give, so 100
        // stays "100" rather than "1E+2".
        return value.stripTrailingZeros().toPlainString();
    }

    public static String formatAmount(Object amount) {
        return formatCount(amount);
    }

    public static String formatMoney(Object amount) {
        return formatCount(amount);
    }

    /**
     * text with the first occurrence of highlight drawn in colorRes.
     */
    public static SpannableStringBuilder highlight(Context context, String text, String highlight, int colorRes) {
        return UiUtils.highlightText(context, text, highlight, colorRes);
    }

    public static SpannableStringBuilder getHighlightText(Context context, String text, String highlight, int colorRes) {
        return UiUtils.highlightText(context, text, highlight, colorRes);
    }

    public static SpannableStringBuilder colorText(Context context, String text, String highlight, int colorRes) {
        return UiUtils.highlightText(context, text, highlight, colorRes);
    }

    public static boolean isFastDoubleClick() {
        // UiUtils decides whether a click counts as repeated.
        return UiUtils.isRepeatedClick();
    }

    /**
     * Mutes the live room's audio so another clip can be heard.
     */
    public static void pauseRoomAudio() {
        CcProxy.disableAudio();
    }

    public static void pauseOtherAudio() {
        CcProxy.disableAudio();
    }

    public static void stopOtherAudio() {
        CcProxy.disableAudio();
    }

    public static void stopSound() {
        CcProxy.disableAudio();
    }
}
