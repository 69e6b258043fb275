/*
 * Parses values of any type into numbers without throwing: it trims their toString() and falls
 * back to a default when parsing fails. It also formats counts, Base64-encodes text and builds
 * coloured, clickable spans. Many public methods are plain aliases of parseInt, parseLong,
 * parseFloat or clickableText, so a change to those four reaches all of them.
 */
package com.lanlanex.ubchat.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

/**
 * Lenient number parsing (bad or empty input gives 0 or the default) and coloured, clickable
 * text pieces for chat and notice lines.
 */
public class NumberUtils {

    public interface ClickCallback {
        void onClick();
    }

    /**
     * Null becomes "" so the parsers never see null and always reach their fallback instead of
     * throwing a NullPointerException.
     */
    private static String text(Object value) {
        return value == null ? "" : value.toString().trim();
    }

    public static int parseInt(Object value) {
        return parseIntOrDefault(value, 0);
    }

    public static int parseIntOrDefault(Object value, int defaultValue) {
        try {
            // Whole numbers parse here; "12.7" fails and drops to the decimal path.
            return Integer.parseInt(text(value));
        } catch (NumberFormatException e) {
            try {
                // The cast truncates toward zero: "12.7" gives 12, "-3.9" gives -3, "1e3" gives
                // 1000, "NaN" gives 0, and "3e9" saturates to Integer.MAX_VALUE.
                return (int) Double.parseDouble(text(value));
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public static int toInt(Object value) {
        return parseInt(value);
    }

    public static int parseIntSafe(Object value) {
        return parseInt(value);
    }

    public static int parseLevel(Object value) {
        return parseInt(value);
    }

    public static int parseNumber(Object value) {
        return parseInt(value);
    }

    public static long parseLong(Object value) {
        try {
            return Long.parseLong(text(value));
        } catch (NumberFormatException e) {
            try {
                // Uses the same truncation as parseIntOrDefault, but the fallback is always 0L.
                return (long) Double.parseDouble(text(value));
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static long toLong(Object value) {
        return parseLong(value);
    }

    public static float parseFloat(Object value) {
        try {
            // Float.parseFloat accepts forms such as "1.5f" and "NaN", so NaN can come back; only
            // unparsable text gives 0f.
            return Float.parseFloat(text(value));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static float toFloatOrZero(Object value) {
        return parseFloat(value);
    }

    /**
     * 1 审核中 2 认证成功 3 认证失败，其他为未认证(0)
     */
    public static int getWechatAuthState(Object wechatAuth) {
        // Any text that does not parse, including an empty value, yields 0.
        return parseInt(wechatAuth);
    }

    /**
     * Counts from 10000 up are shown in 万 with one decimal, e.g. 12345 gives "1.2w".
     */
    public static String formatCount(Object count) {
        long value = parseLong(count);
        // Negative values stay unscaled. 12345 becomes 1.2345 and is shown as "1.2w", while 99999
        // rounds up to "10.0w".
        if (value >= 10000) {
            // Float division plus %.1f always keeps one decimal, so 20000 gives "2.0w", unlike
            // SpanUtils.formatCount.
            return String.format("%.1fw", value / 10000f);
        }
        return String.valueOf(value);
    }

    /**
     * Base64 (no wrap) of the UTF-8 text, so raw values are not put into a request.
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        // NO_WRAP keeps the result on one line with no trailing newline.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            // A null view is ignored, and null text shows as empty.
            textView.setText(text == null ? "" : text);
        }
    }

    public static void setTextSafe(TextView textView, CharSequence text) {
        setText(textView, text);
    }

    /**
     * Text in the given colour, without underline; the callback (may be null) runs on click.
     */
    public static SpannableString clickableText(String text, final int color, final ClickCallback callback) {
        SpannableString spannable = new SpannableString(TextUtils.isEmpty(text) ? "" : text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A click only reaches this method when the TextView has a movement method such as
                // LinkMovementMethod, which this class never sets.
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overrides ClickableSpan's default link colour and underline, so the text shows
                // only in the given colour.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableString clickableSpan(String text, int color, ClickCallback callback) {
        return clickableText(text, color, callback);
    }

    public static SpannableString clickableSpan(String text, int color) {
        return clickableText(text, color, null);
    }

    public static SpannableString buildClickableText(String text, int color, ClickCallback callback) {
        return clickableText(text, color, callback);
    }

    public static SpannableString createClickableSpan(String text, int color, ClickCallback callback) {
        return clickableText(text, color, callback);
    }

    public static SpannableString createClickableText(String text, int color, ClickCallback callback) {
        return clickableText(text, color, callback);
    }

    public static SpannableString styleText(String text, int color, ClickCallback callback) {
        return clickableText(text, color, callback);
    }

    public static SpannableString toColoredSpan(String text, int color, ClickCallback callback) {
        return clickableText(text, color, callback);
    }
}
