/*
 * Helpers for the gift combo animation: one clamps a mic number to a row index, the other builds
 * the styled "x" plus count label.
 */
package com.lanlanex.ubchat.liveroom.ui.gift;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * 礼物连击动画的小工具：麦位号到坐标行的映射，以及“x数量”连击文字。
 */
public final class DoubleHitSpanBuilder {

    private DoubleHitSpanBuilder() {
    }

    /**
     * 麦位号对应 LiveRoomMicListView.positions 的行：0 为主持人，1-8 为麦位。
     */
    public static int mapAnimType(int micNum) {
        // Out-of-range input is clamped rather than rejected. For example, -1 maps to 0, 3 stays
        // 3, and 12 maps to 8.
        if (micNum < 0) {
            return 0;
        }
        return Math.min(micNum, 8);
    }

    public static CharSequence buildDoubleHitText(String count) {
        SpannableString text = new SpannableString("x" + count);
        // Only the leading "x" is shrunk to 80 percent, while bold italic covers the whole label.
        // For example, "5" becomes "x5" with a smaller x.
        text.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(android.graphics.Typeface.BOLD_ITALIC), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
