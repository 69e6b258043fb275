/*
 * Converts dp to pixels with DisplayUtils' rounding.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;

/**
 * dp to px.
 */
public class DimenUtils {

    public static int dp(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }
}
